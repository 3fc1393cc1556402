package com.torteren.ymm.activity.maincourse.interfaces;

import com.torteren.ymm.activity.maincourse.bean.OnlineCourseDetailBean;

public interface IOnlineCourseDetailPresenter {
    void loadShowing();

    void loadDismiss();

    void setMyData(OnlineCourseDetailBean dataBean);

    void data(int camarId);

    /**
     * Same argument types as IOnlineCourseDetailModel.uploadProgress, where the last argument is
     * named videoUrl.
     */
    void uploadProgress(int id, long currentSize, int totalSize, String data);
}
