/*
 * Tracks the is_praise state of a post for ShotVideoPlayActivity. data fetches the post's current
 * state, and zanData calls the zan endpoint; both pass is_praise to setZanState. The first
 * argument of setZanState tells which call produced the value: true for data and false for
 * zanData. Both requests are tagged with the presenter, so onDestroy cancels any that are still
 * pending.
 */
package com.torteren.ymm.activity.mainhome.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.mainhome.ShotVideoPlayActivity;
import com.torteren.ymm.activity.mainhome.interfaces.IShotVideoPlayPresenter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;

import org.json.JSONException;
import org.json.JSONObject;

public class ShotVideoPlayPresenter implements IShotVideoPlayPresenter {
    private ShotVideoPlayActivity activity;

    public ShotVideoPlayPresenter(ShotVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void data(int postId) {
        // This is the same endpoint that AllRecordVideoPlayPresenter.recordPlayCount calls, but
        // here the response is read for is_praise.
        OkGo.<String>get(UrlClass.uploadVideoStateUrl())
                .params("post_id", postId)
                .params("phone", SPConfig.phone)
                .params("device_id", SPConfig.deviceId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int myCode = MyJson.getCodeJson(response.body());
                        // Codes other than 1 and parse failures leave the activity's state
                        // unchanged.
                        if (myCode == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONObject data = jsonObject.getJSONObject("data");
                                // getString also accepts a JSON number or boolean and turns it
                                // into text.
                                String is_praise = data.getString("is_praise");
                                activity.setZanState(true, is_praise);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void zanData(int postId) {
        OkGo.<String>get(UrlClass.uploadVideoZanUrl())
                .params("post_id", postId)
                .params("phone", SPConfig.phone)
                .params("device_id", SPConfig.deviceId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int myCode = MyJson.getCodeJson(response.body());
                        if (myCode == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONObject data = jsonObject.getJSONObject("data");
                                String is_praise = data.getString("is_praise");
                                // false marks this update as the result of zanData rather than the
                                // first fetch.
                                activity.setZanState(false, is_praise);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
    }
}
