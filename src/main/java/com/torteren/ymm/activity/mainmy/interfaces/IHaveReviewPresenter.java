/*
 * Presenter contract: start loading, relay the loading state and pass the finished adapter to the
 * view.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

import com.torteren.ymm.base.BaseAdapter;

public interface IHaveReviewPresenter {

    void data(boolean isRefresh);

    void loadShow();

    void loadDismiss();

    void loadSuccessData(BaseAdapter wrapper);

    void onDestroy();
}
