/*
 * Loads one online order's detail and pushes it to the detail activity. data shows a spinner and
 * sends a GET with the order id. On a code of 1 it parses the data object into a bean and calls
 * setMyData. Requests are tagged with this presenter, so onDestroy cancels any still in flight.
 */
package com.torteren.ymm.activity.mainmy.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torteren.ymm.activity.mainmy.activity.OrderOnlineDetailActivity;
import com.torteren.ymm.activity.mainmy.bean.OrderOnlineDetailBean;
import com.torteren.ymm.activity.mainmy.interfaces.IOrderOnlineDetailPresenter;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderOnlineDetailPresenter implements IOrderOnlineDetailPresenter {

    private Context context;
    private OrderOnlineDetailActivity activity;
    private int order_id;

    public OrderOnlineDetailPresenter(Context context, OrderOnlineDetailActivity activity, int order_id) {
        this.context = context;
        this.activity = activity;
        this.order_id = order_id;
    }


    @Override
    public void data() {
        // The spinner is dismissed in both onSuccess and onError, so every finished request closes
        // it.
        activity.loadShowing();
        GetRequest<String> request = OkGo.<String>get(UrlClass.myOrderDetailUrl())
                .params("order_id", order_id);
        // The tag lets onDestroy cancel this request through cancelTag(this).
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                activity.loadDismiss();
                // Any other code only dismisses the spinner and leaves the activity's data
                // unchanged.
                if (MyJson.getCodeJson(response.body()) == 1) {
                    try {
                        // The data object is turned back into a string because Gson is given text,
                        // not a JSONObject.
                        JSONObject jsonObject = new JSONObject(response.body()).getJSONObject("data");
                        OrderOnlineDetailBean data = new Gson().fromJson(
                                jsonObject.toString(), OrderOnlineDetailBean.class);
                        activity.setMyData(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                activity.loadDismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels all requests tagged with this instance, so callbacks after destruction are
        // dropped.
        OkGo.getInstance().cancelTag(this);
    }
}
