/*
 * Presenter contract: accept the parsed OrderUlineDetailBean from the model, and tear down.
 */
package com.torteren.ymm.activity.mainmy.interfaces;

import com.torteren.ymm.activity.mainmy.bean.OrderUlineDetailBean;

public interface IOrderUlineDetailPresenter {

    void loadSuccessData(OrderUlineDetailBean bean);

    void onDestroy();
}
