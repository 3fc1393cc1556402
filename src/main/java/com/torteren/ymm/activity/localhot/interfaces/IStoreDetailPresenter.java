/*
 * Presenter contract for store details: it forwards loading-state changes and the loaded bean, and
 * handles teardown.
 */
package com.torteren.ymm.activity.localhot.interfaces;

import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;

public interface IStoreDetailPresenter {

    void loadShowing();

    void loadDismiss();

    void loadSuccessData(StoreDetailBean detailBean);

    void onDestroy();

}
