/*
 * View contract for the Uline course detail screen: loading on and off, then one call carrying the
 * detail bean.
 */
package com.torteren.ymm.activity.maincourse.interfaces;

import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;

public interface IUlineCourseDetailActivity {
    //显示Loading
    void loadShowing();

    //隐藏Loading
    void loadDismiss();

    void setMyData(UlineCourseDetailBean ulineCourseDetailBean);

}
