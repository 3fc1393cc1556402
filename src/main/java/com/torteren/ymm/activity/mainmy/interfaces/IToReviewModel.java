/*
 * Model contract: load data with an isRefresh flag and tear down.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

public interface IToReviewModel {

    void data(boolean isRefresh);

    void onDestroy();
}
