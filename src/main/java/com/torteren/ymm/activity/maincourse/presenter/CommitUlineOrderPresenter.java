/*
 * Loads order details for an offline course and submits its payment, sending course_type 2 with
 * the stored phone number to the same endpoints as the online order. requestData parses the "list"
 * object into a CommitUnderOrderBean and passes it to activity.setData, or passes null when the
 * server code is not 1. requestPay adds class, store, quantity and price to the request, then
 * passes the response's "data" string to activity.setIntentGoPay or toasts the server message.
 * onDestroy cancels all requests tagged with this presenter.
 */
package com.torteren.ymm.activity.maincourse.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.maincourse.CommitUnderlineOrderActivity;
import com.torteren.ymm.activity.maincourse.bean.CommitUnderOrderBean;
import com.torteren.ymm.activity.maincourse.interfaces.ICommitUlineOrderPresenter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitUlineOrderPresenter implements ICommitUlineOrderPresenter {

    private CommitUnderlineOrderActivity activity;

    public CommitUlineOrderPresenter(CommitUnderlineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestData(int id) {
        // course_type 2 selects the offline branch of the shared order URL.
        OkGo.<String>get(UrlClass.buyOrderUrl())
                .params("phone", SPConfig.phone)
                .params("course_type", 2)
                .params("course_id", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                // A missing "list" key throws a JSONException that is only logged,
                                // so setData is not called at all.
                                JSONObject jObj = object.getJSONObject("list");

                                CommitUnderOrderBean bean = new Gson().fromJson(jObj.toString(), CommitUnderOrderBean.class);
                                activity.setData(bean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Both success and failure go through setData, so the activity must
                            // accept null.
                            activity.setData(null);
                        }
                    }
                });
    }

    @Override
    public void requestPay(int course_id, int class_id, double price, int store_id, int num) {
        OkGo.<String>get(UrlClass.goPayUrl())
                .params("phone", SPConfig.phone)
                .params("course_type", 2)
                .params("course_id", course_id)
                .params("class_id", class_id)
                .params("price", price)
                .params("store_id", store_id)
                .params("num", num)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // The "data" string is passed on unparsed; JSON errors are only
                                // logged.
                                String data = jsonObject.getString("data");
                                activity.setIntentGoPay(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any non-1 code shows the server's msg text as a toast.
                            ToastUtils.showShort(activity, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Drops pending requests so their callbacks cannot touch the finished activity.
        OkGo.getInstance().cancelTag(this);
    }
}
