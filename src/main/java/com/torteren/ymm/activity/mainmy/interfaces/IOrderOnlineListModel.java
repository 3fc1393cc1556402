/*
 * Model contract: fetch list data, as a refresh or a further load, and tear down.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

public interface IOrderOnlineListModel {

    void data(boolean isRefresh);

    void onDestroy();
}
