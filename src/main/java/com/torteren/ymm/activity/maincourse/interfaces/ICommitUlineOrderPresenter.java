package com.torteren.ymm.activity.maincourse.interfaces;

public interface ICommitUlineOrderPresenter {

    void requestData(int courseId);

    void onDestroy();

    /**
     * price is a double, so the amount may not hold exact decimal values.
     */
    void requestPay(int courseId, int classId, double price, int storeId, int num);
}
