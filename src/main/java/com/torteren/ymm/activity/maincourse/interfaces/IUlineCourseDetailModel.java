package com.torteren.ymm.activity.maincourse.interfaces;

public interface IUlineCourseDetailModel {

    void data(int camarId);

    /**
     * Unlike IOnlineCourseDetailModel, this model also declares onDestroy.
     */
    void onDestroy();
}
