/*
 * Model contract: fetch the detail data and stop on destroy.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

public interface IOrderUlineDetailModel {

    void data();

    void onDestroy();
}
