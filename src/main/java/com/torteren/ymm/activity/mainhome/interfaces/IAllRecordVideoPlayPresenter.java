package com.torteren.ymm.activity.mainhome.interfaces;

public interface IAllRecordVideoPlayPresenter {
    void requestMyInfoData();
    void showUploadVideo();
    void loadData(int video_id);
    void adverData();
    void recordPlayCount(int video_id);

    /**
     * Title alpha derived from the scroll offset relative to titleHeight.
     */
    int getChangeAlpha(int titleHeight, float verticalOffset);

}
