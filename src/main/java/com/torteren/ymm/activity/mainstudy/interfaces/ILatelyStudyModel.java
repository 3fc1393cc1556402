/*
 * Model contract: load list data, optionally as a refresh, and tear down.
 */
package com.torteren.ymm.activity.mainstudy.interfaces;

public  interface ILatelyStudyModel {

    void data(boolean isRefresh);

    void onDestroy();
}
