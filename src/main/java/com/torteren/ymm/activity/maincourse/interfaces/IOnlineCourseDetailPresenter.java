/*
 * Presenter contract that joins view callbacks (loading toggles and setMyData) with the request
 * methods of IOnlineCourseDetailModel; unlike the other presenters here, it declares no onDestroy.
 */
package com.torteren.ymm.activity.maincourse.interfaces;

import com.torteren.ymm.activity.maincourse.bean.OnlineCourseDetailBean;

public interface IOnlineCourseDetailPresenter {
    void loadShowing();

    void loadDismiss();

    void setMyData(OnlineCourseDetailBean dataBean);

    /**
     * Same signature as IOnlineCourseDetailModel.data, so the course id can be passed through
     * unchanged.
     */
    void data(int courseId);

    /**
     * Same arguments as IOnlineCourseDetailModel.uploadProgress.
     */
    void uploadProgress(int courseId, long recordProgress, int videoId, String phone);
}
