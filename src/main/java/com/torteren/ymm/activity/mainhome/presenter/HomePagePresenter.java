/*
 * Links the home page fragment to HomePageModel. The model loads each section (banner, top
 * recommendation, category grid, theatre, online video, local hot, daily recommendation, senior
 * experts and the paged list) and calls the matching loadSuccess method, which passes the data to
 * HomePageFragment. Building the presenter triggers the first load of every section, and
 * srlOnRefresh repeats all of them. The store and course adapters go straight to the model, and
 * loading indicators are relayed to the fragment.
 */
package com.torteren.ymm.activity.mainhome.presenter;

import android.content.Context;

import com.torteren.ymm.activity.main.fragment.HomePageFragment;
import com.torteren.ymm.activity.mainhome.adapter.SelectCourseAdapter;
import com.torteren.ymm.activity.mainhome.adapter.SelectStoreAdapter;
import com.torteren.ymm.activity.mainhome.bean.DialyRecommendBean;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;
import com.torteren.ymm.activity.mainhome.bean.HomeLocalHotBean;
import com.torteren.ymm.activity.mainhome.bean.HomeOnlineVideoBean;
import com.torteren.ymm.activity.mainhome.bean.HomeTheatreBean;
import com.torteren.ymm.activity.mainhome.bean.SeniorExpertBean;
import com.torteren.ymm.activity.mainhome.bean.TopRecommendBean;
import com.torteren.ymm.activity.mainhome.interfaces.IHomePagePresenter;
import com.torteren.ymm.activity.mainhome.model.HomePageModel;
import com.torteren.ymm.activity.mainmy.bean.HomeBannerBean;
import com.torteren.ymm.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePagePresenter implements IHomePagePresenter {
    private Context context;

    private HomePageFragment homePageFragment;
    private HomePageModel homePageModel;

    private SelectStoreAdapter selectStoreAdapter;
    private SelectCourseAdapter selectCourseAdapter;

    public HomePagePresenter(HomePageFragment homePageFragment, SelectStoreAdapter selectStoreAdapter, SelectCourseAdapter selectCourseAdapter) {
        this.homePageFragment = homePageFragment;
        this.selectStoreAdapter = selectStoreAdapter;
        this.selectCourseAdapter = selectCourseAdapter;
        // The context is whatever activity hosts the fragment at construction time, so the
        // presenter should be built while the fragment is attached.
        context = homePageFragment.getActivity();
        createModel();
    }

    /**
     * The null check keeps the first round of section requests to one per presenter; the list
     * starts at page 1 with clear set to false.
     */
    private void createModel() {
        if (homePageModel == null) {
            homePageModel = new HomePageModel(context, this, selectStoreAdapter, selectCourseAdapter);
            homePageModel.bannerViewPagerData();
            homePageModel.topRecommendData();
            homePageModel.gridViewData();
            homePageModel.theatreData();
            homePageModel.onlineVideoData();
            homePageModel.localHot();
            homePageModel.dialyRecommendData();
            homePageModel.seniorExpertData();

            requestData(1, false);
        }
    }

    /**
     * Both the first load (page 1, clear false) and a refresh (the caller's page, clear true) pass
     * through here, with an empty string as the first argument.
     */
    private void requestData(int page, boolean clear) {
        homePageModel.recyclerViewData("", page, clear);
    }

    @Override
    public void loadSuccessBanner(List<HomeBannerBean> homeBannerBeanList) {
        homePageFragment.setBannerAdapter(homeBannerBeanList);
    }

    @Override
    public void loadSuccessTopRecommend(TopRecommendBean topRecommendBean) {
        homePageFragment.setTopRecommend(topRecommendBean);
    }

    @Override
    public void loadSuccessGridView(List<HomeCategoryBean> homeCategoryBeanList) {
        homePageFragment.setGridViewAdapter(homeCategoryBeanList);
    }

    @Override
    public void loadSuccessTheatre(ArrayList<HomeTheatreBean> homeTheatreBeanList) {
        homePageFragment.setTheatreData(homeTheatreBeanList);
    }

    @Override
    public void loadSuccessOnlineVideo(List<HomeOnlineVideoBean> homeOnlineVideoBeanList) {
        homePageFragment.setOnlineVideoData(homeOnlineVideoBeanList);
    }

    @Override
    public void loadSuccessLocalHot(List<HomeLocalHotBean> homeLocalHotBeanList) {
        homePageFragment.setLocalHotData(homeLocalHotBeanList);
    }

    @Override
    public void loadSuccessDialyRecommend(List<DialyRecommendBean> dialyRecommendBeanList) {
        homePageFragment.setDialyRecommendData(dialyRecommendBeanList);
    }

    @Override
    public void loadSuccessSeniorExpert(List<SeniorExpertBean> seniorExpertBeanList) {
        homePageFragment.setSeniorExpertData(seniorExpertBeanList);
    }

    /**
     * The list section receives an adapter built by the model rather than raw beans.
     */
    @Override
    public void loadSuccessRecyclerView(BaseAdapter baseAdapter) {
        homePageFragment.setRecyclerViewListData(baseAdapter);
    }


    /**
     * Reloads only the daily recommendation section and leaves the other sections as they are.
     */
    @Override
    public void dialyRecommendData() {
        homePageModel.dialyRecommendData();
    }

    @Override
    public void switchRbSelect(boolean isStore) {
        homePageModel.switchRbSelect(isStore);
    }

    /**
     * Asks for every section again in the same order as the first load, then asks for the list at
     * the given page with clear set to true.
     */
    @Override
    public void srlOnRefresh(int page) {
        homePageModel.bannerViewPagerData();
        homePageModel.topRecommendData();
        homePageModel.gridViewData();
        homePageModel.theatreData();
        homePageModel.onlineVideoData();
        homePageModel.localHot();
        homePageModel.dialyRecommendData();
        homePageModel.seniorExpertData();

        requestData(page, true);
    }

    @Override
    public void loadSuccessSrlOnRefresh() {
        homePageFragment.setSuccessSrlOnRefresh();
    }

    @Override
    public void loadShowing() {
        homePageFragment.loadShowing();
    }

    @Override
    public void loadDismiss() {
        homePageFragment.loadDismiss();
    }

    /**
     * Hands teardown to the model; call it when the fragment is destroyed.
     */
    @Override
    public void onDestory() {
        homePageModel.onDestory();
    }
}
