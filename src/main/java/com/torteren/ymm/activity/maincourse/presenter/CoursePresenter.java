/*
 * Connects the course fragment to CourseModel. Building the presenter creates the model and at
 * once loads the banner, the recommendations and the first page of course type 1. The model
 * reports back through the loadSuccess and loading callbacks, which are forwarded straight to the
 * fragment. Pull-to-refresh reloads all three sources. The two adapters are not used here and are
 * passed through to the model.
 */
package com.torteren.ymm.activity.maincourse.presenter;

import android.content.Context;

import com.torteren.ymm.activity.main.fragment.CourseFragment;
import com.torteren.ymm.activity.maincourse.adapter.CourseOnlineRvAdapter;
import com.torteren.ymm.activity.maincourse.adapter.CourseUnderlineRvAdapter;
import com.torteren.ymm.activity.maincourse.bean.CourseBannerBean;
import com.torteren.ymm.activity.maincourse.bean.CourseRecommendBean;
import com.torteren.ymm.activity.maincourse.interfaces.ICoursePresenter;
import com.torteren.ymm.activity.maincourse.model.CourseModel;
import com.torteren.ymm.base.BaseAdapter;

import java.util.List;

public class CoursePresenter implements ICoursePresenter {

    private CourseFragment fragment;
    private Context context;
    private CourseModel model;

    private CourseOnlineRvAdapter onlineRvAdapter;
    private CourseUnderlineRvAdapter underlineRvAdapter ;

    public CoursePresenter(CourseFragment fragment, CourseOnlineRvAdapter onlineRvAdapter, CourseUnderlineRvAdapter underlineRvAdapter) {
        this.fragment = fragment;
        // getActivity() returns null if the fragment is not attached, so build the presenter only
        // while it is attached, or the model gets a null context.
        this.context = fragment.getActivity();
        this.onlineRvAdapter = onlineRvAdapter;
        this.underlineRvAdapter = underlineRvAdapter;
        createModel();
    }

    private void createModel() {
        // The null check ensures the model and its initial loads are created only once per
        // presenter.
        if (model == null) {
            model = new CourseModel(context,this,onlineRvAdapter,underlineRvAdapter);
            model.bannerViewPagerData();
            model.recommendData();
            // The first load passes refresh false; a pull-to-refresh passes true.
            requestData(1,false);
        }
    }

    /**
     * Its parameter order is the reverse of model.data(refresh, courseType); keep the swap when
     * calling.
     */
    public void requestData(int courseType,boolean refresh) {
        // The swap happens here, so requestData(2, true) becomes model.data(true, 2).
        model.data(refresh,courseType);
    }

    @Override
    public void loadSuccessBanner(List<CourseBannerBean> list) {
        fragment.setBannerAdapter(list);
    }

    @Override
    public void loadSuccessRecommend(List<CourseRecommendBean> list) {
        fragment.setRecommendData(list);
    }

    @Override
    public void data(boolean refresh,int courseType) {
        // Interface callers pass (refresh, courseType). Swapping the order into requestData
        // restores the model's own order.
        requestData(courseType,refresh);
    }

    @Override
    public void loadSuccessRecyclerView(BaseAdapter adapter) {
        // The model chooses which adapter to show; the presenter only hands it to the fragment.
        fragment.setRecyclerViewListData(adapter);
    }

    @Override
    public void loadShowing() {
        fragment.loadShowing();
    }

    @Override
    public void loadDismiss() {
        fragment.loadDismiss();
    }

    /**
     * Pull-to-refresh reloads all three sources and requests the list of the caller's courseType.
     */
    @Override
    public void srlOnRefresh(int courseType) {
        model.bannerViewPagerData();
        model.recommendData();
        requestData(courseType,true);
    }

    @Override
    public void loadSuccessSrlOnRefresh() {
        // Lets the fragment end its refresh indicator once the model reports that the refresh is
        // done.
        fragment.setSuccessSrlOnRefresh();
    }

    @Override
    public void onDestroy() {
        // Cancelling is left to the model, which owns the requests.
        model.onDestroy();
    }
}
