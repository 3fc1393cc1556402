/*
 * Fetches one teacher's details over HTTP and reports them to TeacherDetailPresenter.
 * data(teacherId) sends a GET with the teacher id and the location from SPConfig, tagged with this
 * model. The callback hides the loading indicator first. On code 1 it maps the "data" object to a
 * TeacherDetailBean and passes it on; otherwise it toasts the server message. onDestroy() cancels
 * by the same tag, so it must be called on the instance that ran data().
 */
package com.torteren.ymm.activity.teacher.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.teacher.bean.TeacherDetailBean;
import com.torteren.ymm.activity.teacher.interfaces.ITeacherDetailModel;
import com.torteren.ymm.activity.teacher.presenter.TeacherDetailPresenter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherDetailModel implements ITeacherDetailModel {

    private Context context;
    /**
     * The presenter that built this model and called data(); it receives the loading and result
     * callbacks.
     */
    private TeacherDetailPresenter presenter;

    public TeacherDetailModel(Context context, TeacherDetailPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void data(int teacherId) {
        // The loading indicator is shown first, and onSuccess or onError dismisses it on every path.
        presenter.loadShowing();
        // Debug log of the requested id under the tag "tag".
        Log.i("tag", "老师 = " + teacherId);
        // tag(this) lets onDestroy() cancel this request if the screen closes before a response
        // arrives.
        OkGo.<String>get(UrlClass.teacherDetailUrl())
                .params("teacher_id", teacherId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.loadDismiss();
                        // Only code 1 is treated as success; any other code shows the server's
                        // message through the else branch.
                        int code = MyJson.getCodeJson(response.body());
                        if (code == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // Here "data" is a single object, not an array, so a plain class
                                // literal is enough for Gson and no TypeToken is needed.
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                Gson gson = new Gson();
                                TeacherDetailBean bean = gson.fromJson(dataObj.toString(), TeacherDetailBean.class);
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
                        // A transport or HTTP error hides the indicator and toasts a fixed failure
                        // message.
                        super.onError(response);
                        presenter.loadDismiss();
                        ToastUtils.showShort(context, "加载失败，请稍后重试");
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels only requests tagged with this instance.
        OkGo.getInstance().cancelTag(this);
    }
}
