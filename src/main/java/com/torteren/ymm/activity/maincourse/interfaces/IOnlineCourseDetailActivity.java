/*
 * View contract for the online course detail screen: loading on and off, then one call carrying
 * the fetched detail bean.
 */
package com.torteren.ymm.activity.maincourse.interfaces;

import com.torteren.ymm.activity.maincourse.bean.OnlineCourseDetailBean;

public interface IOnlineCourseDetailActivity {

    //显示Loading
    void loadShowing();

    //隐藏Loading
    void loadDismiss();

    void setMyData(OnlineCourseDetailBean onlineCourseDetailBean);
}
