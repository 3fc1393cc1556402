/*
 * Presenter contract between list model and view: data requests, loading state and the finished
 * adapter.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

import com.torteren.ymm.base.BaseAdapter;

public interface IOrderOnlineListPresenter {

    void data(boolean isRefresh);

    void loadShow();

    void loadDismiss();

    void loadSuccessData(BaseAdapter adapter);

    void onDestroy();
}
