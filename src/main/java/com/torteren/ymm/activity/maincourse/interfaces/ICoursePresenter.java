/*
 * Presenter contract for the course list. Its data method takes the same refresh flag and course
 * type as ICourseModel.data, and its load callbacks take the same arguments as the ICourseFragment
 * setters (adapter, banner list, recommendation list), so results can be passed along unchanged.
 * srlOnRefresh takes only the course type, with no refresh flag.
 */
package com.torteren.ymm.activity.maincourse.interfaces;

import com.torteren.ymm.activity.maincourse.bean.CourseBannerBean;
import com.torteren.ymm.activity.maincourse.bean.CourseRecommendBean;
import com.torteren.ymm.base.BaseAdapter;

import java.util.List;

public interface ICoursePresenter {


    //刷新
    void srlOnRefresh(int courseType);

    //请求网络
    void data(boolean refresh, int courseType);

    //显示Loading
    void loadShowing();

    //隐藏Loading
    void loadDismiss();

    //SmartRefreshLayout下拉刷新成功
    void loadSuccessSrlOnRefresh();

    //设置数据到RecyclerView
    void loadSuccessRecyclerView(BaseAdapter adapter);

    void onDestroy();

    /**
     * The list type matches ICourseFragment.setBannerAdapter, so it can be handed straight to the
     * view.
     */
    void loadSuccessBanner(List<CourseBannerBean> courseBannerBeanList);

    void loadSuccessRecommend(List<CourseRecommendBean>  courseRecommendBeanList);

}
