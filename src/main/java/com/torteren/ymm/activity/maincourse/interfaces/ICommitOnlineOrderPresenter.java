package com.torteren.ymm.activity.maincourse.interfaces;

public interface ICommitOnlineOrderPresenter {

    void requestData(int courseId);

    void onDestroy();

    /**
     * orderId is an int here but a String in ICommitOnlineOrderActivity.setIntentGoPay.
     */
    void requestPay(int orderId, String payType);
}
