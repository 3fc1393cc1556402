/*
 * Presenter contract linking model and view: adapter delivery, loading indicator, data loading and
 * teardown.
 */
package com.torteren.ymm.activity.mainstudy.interfaces;

import com.torteren.ymm.base.BaseAdapter;

public interface IAllStudyCoursePresenter {
     void loadSuccessData(BaseAdapter adapter);

     void loadShow();

     void loadDismiss();

     void data(boolean isRefresh);

     void onDestroy();
}
