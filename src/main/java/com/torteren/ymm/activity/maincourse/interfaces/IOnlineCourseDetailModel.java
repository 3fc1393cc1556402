package com.torteren.ymm.activity.maincourse.interfaces;

public interface IOnlineCourseDetailModel {
    void data(int camarId);

    /**
     * currentSize is a long but totalSize an int, so totals above 2147483647 cannot be passed.
     */
    void uploadProgress(int camarId, long currentSize, int totalSize, String videoUrl);
}
