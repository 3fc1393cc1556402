/*
 * Short video playback presenter: loads data by id, runs zanData by id, and tears down.
 */
package com.torteren.ymm.activity.mainhome.interfaces;

public interface IShotVideoPlayPresenter {
    void data(int id);

    void zanData(int id);

    void onDestroy();
}
