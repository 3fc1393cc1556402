/*
 * Presenter contract: request the detail data and release resources on destroy.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

public interface IOrderOnlineDetailPresenter {

    void data();

    void onDestroy();
}
