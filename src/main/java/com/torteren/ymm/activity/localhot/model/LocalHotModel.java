/*
 * Fetches the local hot list in one GET request and hands the parsed items to its presenter. The
 * request carries the device id, coordinates and city held in SPConfig. The presenter is told to
 * show loading before the request and to dismiss it when a response or an error arrives, so both
 * callbacks hide the indicator. Requests are tagged with this model instance so that onDestroy can
 * cancel them.
 */
package com.torteren.ymm.activity.localhot.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.localhot.bean.LocalHotBean;
import com.torteren.ymm.activity.localhot.interfaces.ILocalModel;
import com.torteren.ymm.activity.localhot.presenter.LocalHotPresenter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalHotModel implements ILocalModel {

    private LocalHotPresenter presenter;
    private Context context;
    private int page = 1;

    public LocalHotModel(Context context, LocalHotPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void data() {
        // Loading is shown first; onSuccess or onError issues the matching dismiss.
        presenter.loadShow();
        OkGo.<String>get(UrlClass.localHotMoreUrl())
                .params("device_id", SPConfig.deviceId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .params("cityname", SPConfig.city)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.loadDismiss();
                        // MyJson returning code 1 means success; any other code shows the
                        // response's message as a short toast and delivers no data.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                JSONObject object1 = new JSONObject(response.body());
                                // Only the data array is parsed. If data is missing or is not an
                                // array, a JSONException is thrown and only printed, so
                                // loadSuccessData is never called.
                                JSONArray array = object1.getJSONArray("data");
                                Gson gson = new Gson();
                                // The TypeToken keeps the generic element type, so Gson builds
                                // LocalHotBean objects rather than untyped maps.
                                List<LocalHotBean> list = gson.fromJson(array.toString(),
                                        new TypeToken<List<LocalHotBean>>() {
                                        }.getType());
                                presenter.loadSuccessData(list);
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
                        // On a transport or HTTP error, this model only hides the loading
                        // indicator; no message is shown from here.
                        presenter.loadDismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests that were tagged with this instance in data().
        OkGo.getInstance().cancelTag(this);
    }
}
