/*
 * Model contract: load list data, optionally as a refresh, and tear down.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

public interface IHaveReviewModel {

    void data(boolean isRefresh);

    void onDestroy();
}
