/*
 * View contract for the online order screen: show and hide loading, receive the fetched order
 * bean, and take an order id to start payment.
 */
package com.torteren.ymm.activity.maincourse.interfaces;

import com.torteren.ymm.activity.maincourse.bean.CommitOnlineOrderBean;

public interface ICommitOnlineOrderActivity {
    //显示Loading
    void loadShowing();

    //隐藏Loading
    void loadDismiss();

    //设置数据到ViewDisplay
    void setMyData(CommitOnlineOrderBean data);

    void setIntentGoPay(String orderId);
}
