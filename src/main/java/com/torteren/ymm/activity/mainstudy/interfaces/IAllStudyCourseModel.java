/*
 * Model contract: load list data, optionally as a refresh, and tear down.
 */
package com.torteren.ymm.activity.mainstudy.interfaces;

public  interface IAllStudyCourseModel {

    void data(boolean isRefresh);

    void onDestroy();
}
