/*
 * Fetches the teacher list over HTTP and reports it to AllTeacherPresenter. data() sends a GET
 * with the device id, location and city taken from SPConfig, tagged with this model instance. The
 * callback first hides the loading indicator. On code 1 it parses the "data" array with Gson and
 * hands the list to the presenter; on any other code it toasts the server's message. onDestroy()
 * cancels by the same tag, so it must be called on the instance that ran data().
 */
package com.torteren.ymm.activity.teacher.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.teacher.bean.AllTecherBean;
import com.torteren.ymm.activity.teacher.interfaces.IAllTeacherModel;
import com.torteren.ymm.activity.teacher.presenter.AllTeacherPresenter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllTeacherModel implements IAllTeacherModel {

    private Context context;
    /**
     * The presenter that created this model; it receives every loading and result callback.
     */
    private AllTeacherPresenter presenter;

    public AllTeacherModel(Context context, AllTeacherPresenter presenter){
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void data() {
        // The loading indicator is shown before the request starts, and onSuccess or onError hides
        // it again.
        presenter.loadShow();
        // tag(this) ties the request to this instance so that onDestroy() can cancel it by that
        // tag.
        OkGo.<String>get(UrlClass.seniorExpertMoreUrl())
            .params("device_id", SPConfig.deviceId)
            .params("longitude", SPConfig.longitude)
            .params("latitude", SPConfig.latitude)
            .params("cityname", SPConfig.city)
            .tag(this)
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    presenter.loadDismiss();
                    // Code 1 means success; any other code goes to the else branch, which toasts
                    // the server's own message.
                    int code = MyJson.getCodeJson(response.body());
                    if (code == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            Gson gson = new Gson();
                            // An anonymous TypeToken subclass keeps the List element type, which
                            // erasure would otherwise drop, so Gson builds AllTecherBean objects
                            // and not generic maps.
                            List<AllTecherBean> beans = gson.fromJson(jsonArray.toString(), new TypeToken<List<AllTecherBean>>(){}.getType());
                            presenter.loadSuccessData(beans);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // On a network or HTTP failure the indicator is hidden and a fixed failure
                    // message is toasted in place of a server message.
                    super.onError(response);
                    presenter.loadDismiss();
                    ToastUtils.showShort(context, "加载失败，请稍后重试");
                }
            });
    }

    @Override
    public void onDestroy() {
        // Cancels only the requests tagged with this instance in data().
        OkGo.getInstance().cancelTag(this);
    }
}
