/*
 * View contract: toggle a loading state and display one OrderOnlineDetailBean.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

import com.torteren.ymm.activity.mainmy.bean.OrderOnlineDetailBean;

public interface IOrderOnlineDetailActivity {

    void loadShowing();

    void loadDismiss();

    void setMyData(OrderOnlineDetailBean bean);
}
