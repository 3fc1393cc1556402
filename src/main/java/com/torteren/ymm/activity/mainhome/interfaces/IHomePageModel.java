/*
 * Data side of the home page: one request per section, paged list loading and switching, and
 * cancelling on destroy.
 */
package com.torteren.ymm.activity.mainhome.interfaces;

public interface IHomePageModel {
    void bannerViewPagerData();

    void topRecommendData();

    void gridViewData();

    void theatreData();

    void onlineVideoData();

    void dialyRecommendData();

    void localHot();

    void seniorExpertData();

    void recyclerViewData(String name, int page, boolean clear);

    void switchRbSelect(boolean isStore);

    void onDestory();
}
