/*
 * Model contract: load list data, refreshing when asked, and clean up on destroy.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

public interface IOrderUnderlineListModel {

    void data(boolean isRefresh);

    void onDestroy();
}
