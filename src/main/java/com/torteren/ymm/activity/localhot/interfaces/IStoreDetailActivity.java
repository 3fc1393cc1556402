/*
 * View callbacks for a store's detail screen: receive the parsed store data, and show or hide
 * loading.
 */
package com.torteren.ymm.activity.localhot.interfaces;

import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;

/**
 * Description：店铺详情
 */


public interface IStoreDetailActivity {

    void setData(StoreDetailBean bean);

    void loadShowing();

    void loadDismiss();
}
