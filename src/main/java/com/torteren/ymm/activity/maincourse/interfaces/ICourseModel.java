/*
 * Load contract: the list by refresh flag and course type, banner data, recommendations, and
 * onDestroy.
 */
package com.torteren.ymm.activity.maincourse.interfaces;

public interface ICourseModel {
    //网络请求我的数据
    void data(boolean refresh, int courseType);

    void onDestroy();

    void bannerViewPagerData();

    void recommendData();
}
