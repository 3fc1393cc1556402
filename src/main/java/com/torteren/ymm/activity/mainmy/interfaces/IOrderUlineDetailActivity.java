/*
 * View contract: receive a parsed OrderUlineDetailBean to display.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

import com.torteren.ymm.activity.mainmy.bean.OrderUlineDetailBean;

public interface IOrderUlineDetailActivity {

    void setMyData(OrderUlineDetailBean bean);
}
