/*
 * Model contract with one call that starts loading data and one for teardown.
 */
package com.torteren.ymm.activity.localhot.interfaces;

public interface ILocalModel {

    void data();

    void onDestroy();

}
