/*
 * Presenter callbacks for Uline course detail: loading toggles, a success call with the bean, and
 * onDestroy, with no request method.
 */
package com.torteren.ymm.activity.maincourse.interfaces;

import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;

public interface IUlineCourseDetailPresenter {
    void loadShowing();

    void loadDismiss();

    void loadSuccessData(UlineCourseDetailBean bean);

    void onDestroy();
}
