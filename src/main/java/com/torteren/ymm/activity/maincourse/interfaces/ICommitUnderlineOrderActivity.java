/*
 * View contract for the Uline order screen: loading on and off, one setData call with the order
 * bean, and an order id for payment.
 */
package com.torteren.ymm.activity.maincourse.interfaces;

import com.torteren.ymm.activity.maincourse.bean.CommitUnderOrderBean;

public interface ICommitUnderlineOrderActivity {
    //显示Loading
    void loadShowing();

    //隐藏Loading
    void loadDismiss();

    //设置数据到ViewDisplay
    void setData(CommitUnderOrderBean bean);

    void setIntentGoPay(String orderId);
}
