/*
 * View side of the course list screen: it toggles loading, is told when pull-to-refresh has
 * finished, and receives a list adapter, banner items and recommended items.
 */
package com.torteren.ymm.activity.maincourse.interfaces;

import com.torteren.ymm.activity.maincourse.bean.CourseBannerBean;
import com.torteren.ymm.activity.maincourse.bean.CourseRecommendBean;
import com.torteren.ymm.base.BaseAdapter;

import java.util.List;

public interface ICourseFragment {

    //显示Loading
    void loadShowing();

    //隐藏Loading
    void loadDismiss();

    //SmartRefreshLayout下拉刷新成功
    void setSuccessSrlOnRefresh();

    //设置数据到RecyclerView
    void setRecyclerViewListData(BaseAdapter adapter);

    /**
     * Banners and recommendations arrive through separate methods from the list adapter, each as
     * one whole list per call.
     */
    void setBannerAdapter(List<CourseBannerBean> courseBannerBeanList);

    void setRecommendData(List<CourseRecommendBean> courseRecommendBeanList);
}
