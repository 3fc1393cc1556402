/*
 * Presenter side of the local hot screen: it receives loaded items and loading-state changes, and
 * is told when to tear down.
 */
package com.torteren.ymm.activity.localhot.interfaces;

import com.torteren.ymm.activity.localhot.bean.LocalHotBean;

import java.util.List;

public interface ILocalHotPresenter {

    void loadSuccessData(List<LocalHotBean> bean);
    void loadShow();
    void loadDismiss();
    void onDestroy();
}
