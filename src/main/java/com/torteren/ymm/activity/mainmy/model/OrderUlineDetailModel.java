/*
 * Fetches one order detail by order_id and parses the response's data object into an
 * OrderUlineDetailBean for the presenter. The presenter is called only when the code is 1 and
 * parsing succeeds. A bad code, a JSON error or a failed request leaves it uncalled, since no
 * onError override is given. The request carries this model as its tag, so onDestroy can cancel
 * it.
 */
package com.torteren.ymm.activity.mainmy.model;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.mainmy.bean.OrderUlineDetailBean;
import com.torteren.ymm.activity.mainmy.interfaces.IOrderUlineDetailModel;
import com.torteren.ymm.activity.mainmy.presenter.OrderUlineDetailPresenter;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUlineDetailModel implements IOrderUlineDetailModel {

    private Context context;
    private OrderUlineDetailPresenter presenter;
    /**
     * Fixed at construction and sent with every data call.
     */
    private int order_id;

    public OrderUlineDetailModel(Context context, OrderUlineDetailPresenter presenter, int order_id) {
        this.context = context;
        this.presenter = presenter;
        this.order_id = order_id;
    }

    @Override
    public void data() {
        // Here this is the model itself, the same tag that onDestroy cancels.
        OkGo.<String>get(UrlClass.myOrderDetailUrl()).params("order_id", order_id).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                JSONObject object = new JSONObject(response.body()).getJSONObject("data");
                                Gson gson = new Gson();
                                // Only the inner data object is mapped to the bean, not the outer
                                // envelope that carries the code.
                                OrderUlineDetailBean bean = gson.fromJson(object.toString(), OrderUlineDetailBean.class);
                                presenter.loadSuccessData(bean);
                            } catch (JSONException e) {
                                // A parse failure is only logged; no result or error reaches the
                                // presenter.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels the pending detail request if it has not finished yet.
        OkGo.getInstance().cancelTag(this);
    }
}
