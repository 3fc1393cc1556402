/*
 * Model contract that loads one store's details by numeric id and supports teardown.
 */
package com.torteren.ymm.activity.localhot.interfaces;

public interface IStoreDetailModel {

    void data(int id);
    void onDestroy();

}
