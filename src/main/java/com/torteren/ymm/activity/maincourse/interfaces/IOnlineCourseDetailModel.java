package com.torteren.ymm.activity.maincourse.interfaces;

public interface IOnlineCourseDetailModel {
    void data(int courseId);

    /**
     * recordProgress is the playback position in ms; videoId is the lesson's id.
     */
    void uploadProgress(int courseId, long recordProgress, int videoId, String phone);
}
