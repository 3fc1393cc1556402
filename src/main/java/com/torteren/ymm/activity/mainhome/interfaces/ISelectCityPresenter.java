/*
 * City selection presenter with a data request and a teardown hook.
 */
package com.torteren.ymm.activity.mainhome.interfaces;

public interface ISelectCityPresenter {
    void data();
    void onDestroy();
}
