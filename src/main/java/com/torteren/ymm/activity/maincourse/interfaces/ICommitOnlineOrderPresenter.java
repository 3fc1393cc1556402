/*
 * Requests course data, requests payment with a String price, and has an onDestroy hook.
 */
package com.torteren.ymm.activity.maincourse.interfaces;

public interface ICommitOnlineOrderPresenter {

    void requestData(int courseId);

    void onDestroy();

    void requestPay(int courseId, String price);
}
