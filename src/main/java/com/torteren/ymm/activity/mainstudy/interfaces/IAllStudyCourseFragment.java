/*
 * View callbacks for the all-courses list: take an adapter, show and hide loading.
 */
package com.torteren.ymm.activity.mainstudy.interfaces;

import com.torteren.ymm.base.BaseAdapter;

public interface IAllStudyCourseFragment {
     void setMyAdapter(BaseAdapter adapter);

     void loadShow();

     void loadDismiss();

}
