package com.torteren.ymm.activity.mainhome.interfaces;

public interface IAllRecordVideoPlayPresenter {
    void requestMyInfoData();
    void showUploadVideo();
    void loadData(int page);
    void adverData();
    void recordPlayCount(int video_id);

    /**
     * color with its alpha multiplied by fraction (0..1).
     */
    int getChangeAlpha(int color, float fraction);

}
