/*
 * Model half of the start screen's user-info exchange: it holds the presenter passed to its
 * constructor, and when user info is requested it at once reports success to that presenter with a
 * new UserInfoBean.
 */
package com.torteren.ymm.activity.guide.model;

import com.torteren.ymm.activity.guide.bean.UserInfoBean;
import com.torteren.ymm.activity.guide.interfaces.IStartActivityModel;
import com.torteren.ymm.activity.guide.presenter.StartActivityPresenter;

public class StartActivityModel implements IStartActivityModel {
    private StartActivityPresenter startActivityPresenter;

    public StartActivityModel(StartActivityPresenter startActivityPresenter){
        this.startActivityPresenter = startActivityPresenter;
    }

    /**
     * 处理用户信息请求
     */
    @Override
    public void getUserInfoHttp() {
        startActivityPresenter.loadUserInfoSuccessHttp(new UserInfoBean());
    }
}
