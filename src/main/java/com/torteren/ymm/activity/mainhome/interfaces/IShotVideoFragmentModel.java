/*
 * Model for the short video list: loads data with a refresh flag, and tears down.
 */
package com.torteren.ymm.activity.mainhome.interfaces;

public interface IShotVideoFragmentModel {
    void data(boolean refresh);
    void onDestroy();
}
