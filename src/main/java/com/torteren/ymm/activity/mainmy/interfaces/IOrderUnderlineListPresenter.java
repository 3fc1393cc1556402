/*
 * Presenter contract: trigger list loading, forward the loading state and hand the adapter to the
 * view.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

import com.torteren.ymm.base.BaseAdapter;

public interface IOrderUnderlineListPresenter {

    void data(boolean isRefresh);

    void loadShow();

    void loadDismiss();

    void loadSuccessData(BaseAdapter adapter);

    void onDestroy();
}
