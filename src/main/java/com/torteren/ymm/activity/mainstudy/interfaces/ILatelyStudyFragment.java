/*
 * View callbacks for the recent-study list: take an adapter, show and hide loading.
 */
package com.torteren.ymm.activity.mainstudy.interfaces;

import com.torteren.ymm.base.BaseAdapter;

public interface ILatelyStudyFragment {
     void setMyAdapter(BaseAdapter adapter);

     void loadShow();

     void loadDismiss();

}
