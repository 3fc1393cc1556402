/*
 * Loads one offline order's detail through a model created in the constructor. That model starts
 * loading at once and returns the bean through loadSuccessData, which passes it to the activity.
 */
package com.torteren.ymm.activity.mainmy.presenter;

import android.content.Context;

import com.torteren.ymm.activity.mainmy.activity.OrderUlineDetailActivity;
import com.torteren.ymm.activity.mainmy.bean.OrderUlineDetailBean;
import com.torteren.ymm.activity.mainmy.interfaces.IOrderUlineDetailPresenter;
import com.torteren.ymm.activity.mainmy.model.OrderUlineDetailModel;

public class OrderUlineDetailPresenter implements IOrderUlineDetailPresenter {

    private Context context;
    private OrderUlineDetailActivity activity;
    private OrderUlineDetailModel model;
    private int order_id;

    public OrderUlineDetailPresenter(Context context, OrderUlineDetailActivity activity, int order_id) {
        this.context = context;
        this.activity = activity;
        this.order_id = order_id;
        createModel();
    }

    /**
     * Runs only from the constructor. The null check keeps a single model, and data() starts the
     * load immediately, with no refresh flag.
     */
    private void createModel() {
        if (model == null) {
            model = new OrderUlineDetailModel(context, this, order_id);
            model.data();
        }
    }

    @Override
    public void loadSuccessData(OrderUlineDetailBean myData) {
        activity.setMyData(myData);
    }

    @Override
    public void onDestroy() {
        // The activity must call this so the model can run its teardown.
        model.onDestroy();
    }
}
