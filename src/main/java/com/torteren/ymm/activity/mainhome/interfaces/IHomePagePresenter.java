/*
 * Callbacks through which HomePageModel reports each home section's result, plus requests from the
 * view side: refresh, switching between the store and course lists, daily recommendations and
 * teardown. HomePageModel calls the section loadSuccess methods with parsed data when the server
 * code is 1. For any other code it passes null, except for loadSuccessGridView, where it shows a
 * toast instead.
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

public interface IHomePagePresenter {
    void loadSuccessBanner(List<HomeBannerBean> list);

    void loadSuccessTopRecommend(TopRecommendBean bean);

    void loadSuccessGridView(List<HomeCategoryBean> list);

    void loadSuccessTheatre(ArrayList<HomeTheatreBean> list);

    void loadSuccessOnlineVideo(List<HomeOnlineVideoBean> list);

    void loadSuccessDialyRecommend(List<DialyRecommendBean> list);

    void loadSuccessLocalHot(List<HomeLocalHotBean> list);

    void loadSuccessSeniorExpert(List<SeniorExpertBean> list);

    void loadSuccessRecyclerView(BaseAdapter adapter);

    /**
     * HomePageModel calls this, then loadDismiss, each time a list page request finishes.
     */
    void loadSuccessSrlOnRefresh();

    //刷新数据
    void srlOnRefresh(int page);

    void loadShowing();

    void loadDismiss();

    //切换rb选择
    void switchRbSelect(boolean isStore);

    //销毁资源
    void onDestory();

    void dialyRecommendData();
}
