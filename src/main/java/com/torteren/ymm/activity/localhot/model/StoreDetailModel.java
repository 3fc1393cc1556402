/*
 * Loads one store's detail object by id with a GET request and passes the parsed StoreDetailBean
 * to its presenter. Loading is shown before the request and dismissed on both success and error.
 * Requests are tagged with this instance so that onDestroy can cancel them.
 */
package com.torteren.ymm.activity.localhot.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.localhot.interfaces.IStoreDetailModel;
import com.torteren.ymm.activity.localhot.presenter.StoreDetailPresenter;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailModel implements IStoreDetailModel {

    private StoreDetailPresenter presenter;
    private Context context;

    public StoreDetailModel(Context context, StoreDetailPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void data(int id) {
        // Logs the requested store id for debugging.
        Log.i("tag","店铺 = "+id);
        presenter.loadShowing();
        OkGo.<String>get(UrlClass.storeDetailUrl())
                .params("store_id", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.loadDismiss();
                        // Only code 1 is treated as success; otherwise the message from the
                        // response is shown as a short toast.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                JSONObject object1 = new JSONObject(response.body());
                                // Unlike the list endpoints, data here is a single object, mapped
                                // directly to StoreDetailBean. A JSONException is only printed, so
                                // setData is not called.
                                JSONObject object = object1.getJSONObject("data");
                                Gson gson = new Gson();
                                StoreDetailBean bean = gson.fromJson(object.toString(),StoreDetailBean.class);
                                presenter.loadSuccessData(bean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures only hide the loading indicator; nothing else
                        // is done here.
                        presenter.loadDismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }
}
