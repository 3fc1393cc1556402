package com.torteren.ymm.activity.maincourse.interfaces;

public interface ICommitUlineOrderPresenter {

    void requestData(int carmeraId);

    void onDestroy();

    /**
     * total is a double, so the amount may not hold exact decimal values.
     */
    void requestPay(int carmeraId, int setId, double total, int days, int shopCarId);
}
