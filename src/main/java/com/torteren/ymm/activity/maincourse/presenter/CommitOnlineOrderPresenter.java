/*
 * Loads order details for an online course and starts its payment, sending course_type 1 with the
 * stored phone number and passing results back to the activity. requestData fetches buyOrderUrl,
 * parses the "list" object into a CommitOnlineOrderBean and hands it to activity.setMyData.
 * requestPay fetches goPayUrl and passes the response's "data" string to activity.setIntentGoPay,
 * or shows the server's message. Both requests are tagged with this presenter, so onDestroy
 * cancels any still pending.
 */
package com.torteren.ymm.activity.maincourse.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.maincourse.CommitOnlineOrderActivity;
import com.torteren.ymm.activity.maincourse.bean.CommitOnlineOrderBean;
import com.torteren.ymm.activity.maincourse.interfaces.ICommitOnlineOrderPresenter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitOnlineOrderPresenter implements ICommitOnlineOrderPresenter {

    private CommitOnlineOrderActivity activity;

    public CommitOnlineOrderPresenter(CommitOnlineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestData(int id) {
        // course_type 1 marks the online branch; the offline presenter calls the same URL with
        // type 2.
        OkGo.<String>get(UrlClass.buyOrderUrl())
                .params("phone", SPConfig.phone)
                .params("course_type", 1)
                .params("course_id", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // MyJson.getCodeJson returning 1 means success; any other code takes the
                        // else branch.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                // The order fields sit under "list". If that key is missing, the
                                // JSONException is only logged and the activity gets no callback.
                                JSONObject jObj = object.getJSONObject("list");

                                CommitOnlineOrderBean bean = new Gson().fromJson(jObj.toString(), CommitOnlineOrderBean.class);
                                activity.setMyData(bean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A failed lookup reaches the activity through setData(null), not
                            // setMyData, and shows no message.
                            activity.setData(null);
                        }
                    }
                });
    }

    @Override
    public void requestPay(int course_id, String price) {
        // price is sent exactly as the caller's string, with no parsing or formatting.
        OkGo.<String>get(UrlClass.goPayUrl())
                .params("phone", SPConfig.phone)
                .params("course_type", 1)
                .params("course_id", course_id)
                .params("price", price)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {

                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // The "data" value is read as a string and handed to the activity
                                // unchanged.
                                String data = jsonObject.getString("data");
                                activity.setIntentGoPay(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On failure the server's own message is shown as a short toast.
                            ToastUtils.showShort(activity, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged with this presenter, so no callback reaches a destroyed
        // activity.
        OkGo.getInstance().cancelTag(this);
    }
}
