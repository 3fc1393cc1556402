/*
 * Presenter contract: start loading, relay the loading state and deliver the adapter.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

import com.torteren.ymm.base.BaseAdapter;

public interface IToReviewPresenter {

    void data(boolean isRefresh);

    void loadShow();

    void loadDismiss();

    void loadSuccessData(BaseAdapter adapter);

    void onDestroy();
}
