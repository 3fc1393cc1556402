/*
 * Contract for a home page view that shows each home section from one list or bean per section,
 * and the paged store or course list as a ready adapter. setSuccessSrlOnRefresh, loadShowing and
 * loadDismiss cover refresh and loading state. The method names mirror the loadSuccess methods of
 * IHomePagePresenter.
 */
package com.torteren.ymm.activity.mainhome.interfaces;

import com.torteren.ymm.activity.mainhome.bean.DialyRecommendBean;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;
import com.torteren.ymm.activity.mainhome.bean.HomeLocalHotBean;
import com.torteren.ymm.activity.mainhome.bean.HomeOnlineVideoBean;
import com.torteren.ymm.activity.mainhome.bean.HomeTheatreBean;
import com.torteren.ymm.activity.mainhome.bean.SeniorExpertBean;
import com.torteren.ymm.activity.mainhome.bean.TopRecommendBean;
import com.torteren.ymm.activity.mainmy.bean.HomeBannerBean;
import com.torteren.ymm.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public interface IHomePageFragment {
    void setBannerAdapter(List<HomeBannerBean> list);

    void setTopRecommend(TopRecommendBean bean);

    void setGridViewAdapter(List<HomeCategoryBean> list);

    void setTheatreData(ArrayList<HomeTheatreBean> list);

    void setOnlineVideoData(List<HomeOnlineVideoBean> list);

    void setDialyRecommendData(List<DialyRecommendBean> list);

    void setLocalHotData(List<HomeLocalHotBean> list);

    void setSeniorExpertData(List<SeniorExpertBean> list);

    /**
     * Takes a whole adapter instead of rows, matching IHomePagePresenter.loadSuccessRecyclerView.
     */
    void setRecyclerViewListData(BaseAdapter adapter);

    void setSuccessSrlOnRefresh();

    void loadShowing();

    void loadDismiss();
}
