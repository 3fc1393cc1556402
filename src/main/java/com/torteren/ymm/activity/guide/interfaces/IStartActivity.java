/*
 * View callbacks for the launch screen: the user-info result, the guide adapter to page through,
 * and guide completion.
 */
package com.torteren.ymm.activity.guide.interfaces;

import android.support.v4.view.PagerAdapter;

import com.torteren.ymm.activity.guide.bean.UserInfoBean;

public interface IStartActivity {
    void loadUserInfoSuccessHttp(UserInfoBean userInfoBean);
    void loadUserInfoFailerHttp();

    void loadGuide(PagerAdapter pagerAdapter);

    void guideEnter();

}
