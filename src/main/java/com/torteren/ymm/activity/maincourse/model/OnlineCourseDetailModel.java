/*
 * Fetches one online course's detail for OnlineCourseDetailPresenter and posts playback progress
 * back to the server. data() shows the loading state and dismisses it on success or error. On code
 * 1 it parses the "data" object into an OnlineCourseDetailBean for setMyData; any other code shows
 * the server message as a toast. uploadProgress sends the watched length for one video and does
 * nothing with the reply.
 */
package com.torteren.ymm.activity.maincourse.model;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.maincourse.bean.OnlineCourseDetailBean;
import com.torteren.ymm.activity.maincourse.interfaces.IOnlineCourseDetailModel;
import com.torteren.ymm.activity.maincourse.presenter.OnlineCourseDetailPresenter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineCourseDetailModel implements IOnlineCourseDetailModel{
    private Context context;
    private OnlineCourseDetailPresenter presenter;

    public OnlineCourseDetailModel(Context context, OnlineCourseDetailPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Sends the course id together with the phone number stored in SPConfig.
     */
    @Override
    public void data(int courseId) {
        presenter.loadShowing();
        OkGo.<String>post(UrlClass.courseOnlineDetailUrl())
                .params("course_id",courseId)
                .params("phone",SPConfig.phone)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The indicator is dismissed before parsing, so a JSONException below
                        // leaves the screen with neither data nor an indicator.
                        presenter.loadDismiss();
                        int code = MyJson.getCodeJson(response.body());
                        if (1 == code) {
                            JSONObject data = null;
                            try {
                                data = new JSONObject(response.body()).getJSONObject("data");
                                Gson gson = new Gson();
                                OnlineCourseDetailBean bean = gson.fromJson(data.toString(), OnlineCourseDetailBean.class);
                                presenter.setMyData(bean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(context,MyJson.getMsgJson(response.body()));
                        }
                    }

                    // A network or HTTP failure only dismisses the loading state; no message is
                    // shown.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        presenter.loadDismiss();
                    }
                });
    }

    /**
     * recordProgress is sent as looklength along with the video id and the phone number the caller
     * passes in, not the one stored in SPConfig.
     */
    @Override
    public void uploadProgress(int courseId, long recordProgress, int videoId, String phone) {
        OkGo.<String>post(UrlClass.courseUploadProgressUrl())
                .params("course_id",courseId)
                .params("looklength",recordProgress)
                .params("videoid",videoId)
                .params("phone",phone)
                .tag(this)
                .execute(new StringCallback() {
                    // The server reply is not read.
                    @Override
                    public void onSuccess(Response<String> response) {

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        OkGo.getInstance().cancelTag(this);
                    }
                });
    }
}
