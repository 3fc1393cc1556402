/*
 * Presenter contract for the launch screen: user-info result hooks, guide display and the
 * user-info request.
 */
package com.torteren.ymm.activity.guide.interfaces;

import com.torteren.ymm.activity.guide.bean.UserInfoBean;

public interface IStartActivityPresenter {
    void loadUserInfoSuccessHttp(UserInfoBean userInfoBean);
    void loadUserInfoFailerHttp();
    void guideShow();
    void getUserInfoHttp();

}
