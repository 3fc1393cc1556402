/*
 * Presenter contract that loads one theatre category, optionally restarting from page one, plus
 * teardown.
 */
package com.torteren.ymm.activity.localhot.interfaces;

public interface ITheatrePresenter {

    void data(int categoryId,boolean isRefresh);

    void onDestroy();

}
