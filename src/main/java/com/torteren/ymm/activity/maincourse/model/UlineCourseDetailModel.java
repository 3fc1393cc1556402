/*
 * Loads one offline course's detail with a GET request carrying the course id and the stored
 * coordinates, then passes the parsed UlineCourseDetailBean to UlineCourseDetailPresenter. The
 * loading state is shown before the request and dismissed on success or error. A non-1 code shows
 * the server message instead, and onDestroy cancels the request through its tag.
 */
package com.torteren.ymm.activity.maincourse.model;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.activity.maincourse.interfaces.IUlineCourseDetailModel;
import com.torteren.ymm.activity.maincourse.presenter.UlineCourseDetailPresenter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UlineCourseDetailModel implements IUlineCourseDetailModel {
    private Context context;
    private UlineCourseDetailPresenter presenter;

    public UlineCourseDetailModel(Context context, UlineCourseDetailPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * On code 1 the "data" object is parsed with Gson. A JSONException is only logged, and the
     * presenter then receives nothing.
     */
    @Override
    public void data(int course_id) {
        presenter.loadShowing();
        // This request is a GET, unlike the other course calls, so the parameters go into the
        // query string.
        OkGo.<String>get(UrlClass.ulineCourseDetailUrl())
                .params("course_id", course_id)
                .params("latitude", SPConfig.latitude)
                .params("longitude", SPConfig.longitude)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.loadDismiss();
                        int code = MyJson.getCodeJson(response.body());
                        if (1 == code) {
                            JSONObject data = null;
                            try {
                                data = new JSONObject(response.body()).getJSONObject("data");
                                Gson gson = new Gson();
                                UlineCourseDetailBean bean = gson.fromJson(data.toString(), UlineCourseDetailBean.class);
                                presenter.loadSuccessData(bean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }

                    // A failed request only dismisses the loading state.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        presenter.loadDismiss();
                    }
                });
    }

    /**
     * Cancels any pending detail request tagged with this model.
     */
    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
    }
}
