/*
 * Drives the recorded-video player screen. It fetches paged videos, the current user's profile and
 * a city-based advert, reports plays, and opens the upload dialog that leads to recording or to
 * picking a local video. Each network method sends its own GET and, on success, pushes the result
 * into an AllRecordVideoPlayActivity setter. Only recordPlayCount and adverData tag their requests
 * with this presenter.
 */
package com.torteren.ymm.activity.mainhome.presenter;

import android.content.Intent;
import android.graphics.Color;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.AllRecordVideoPlayActivity;
import com.torteren.ymm.activity.mainhome.LocalVideoListActivity;
import com.torteren.ymm.activity.mainhome.RecordVideoActivity;
import com.torteren.ymm.activity.mainhome.interfaces.IAllRecordVideoPlayPresenter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.view.UploadVideoDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AllRecordVideoPlayPresenter implements IAllRecordVideoPlayPresenter {
    private AllRecordVideoPlayActivity activity;

    public AllRecordVideoPlayPresenter(AllRecordVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getChangeAlpha(int colorID, float fraction) {
        int red = Color.red(colorID);
        int green = Color.green(colorID);
        int blue = Color.blue(colorID);
        int alpha = (int) (Color.alpha(colorID) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    @Override
    public void recordPlayCount(int postId) {
        // The response body is ignored, so the call matters only for its effect on the server for
        // this post_id.
        OkGo.<String>get(UrlClass.uploadVideoStateUrl())
                .params("post_id", postId)
                .params("phone", SPConfig.phone)
                .params("device_id", SPConfig.deviceId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    @Override
    public void loadData(int page) {
        // The request always sends order_id 1 and ten items per page, and the raw body goes to the
        // activity with no code check, so parsing and end-of-list handling happen in setLoadData.
        OkGo.<String>get(UrlClass.shotVideoUrl())
                .params("device_id", SPConfig.deviceId)
                .params("phone", SPConfig.phone)
                .params("order_id", 1)
                .params("num", 10)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        activity.setLoadData(response.body());
                    }
                });
    }

    @Override
    public void requestMyInfoData() {
        OkGo.<String>get(UrlClass.otherInfoUrl())
                .params("device_id", SPConfig.deviceId)
                .params("phone", SPConfig.phone)
                .params("user_id", SPConfig.user_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only code 1 forwards the data object; other codes and JSON errors leave
                        // the activity unchanged.
                        int myCode = MyJson.getCodeJson(response.body());
                        if (myCode == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONObject data = jsonObject.getJSONObject("data");
                                activity.setMyInfoData(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Created on the first showUploadVideo call and reused by later calls.
     */
    private UploadVideoDialog uploadVideoDialog;

    @Override
    public void showUploadVideo() {
        if (uploadVideoDialog == null) {
            uploadVideoDialog = new UploadVideoDialog(activity, R.style.momDialog);
        }
        uploadVideoDialog.show();
        // Listeners are set again after every show and replace the previous ones; each one
        // dismisses the dialog before it starts the next screen.
        uploadVideoDialog.setOnRecordVideoClickListener(new UploadVideoDialog.OnRecordVideoClickListener() {
            @Override
            public void recordVideoClick() {
                uploadVideoDialog.dismiss();
                activity.startActivity(new Intent(activity, RecordVideoActivity.class));
            }
        });
        uploadVideoDialog.setOnLocalVideoClickListener(new UploadVideoDialog.OnLocalVideoClickListener() {
            @Override
            public void localVideoClick() {
                uploadVideoDialog.dismiss();
                activity.startActivity(new Intent(activity, LocalVideoListActivity.class));
            }
        });
    }

    @Override
    public void adverData() {
        OkGo.<String>get(UrlClass.videoAdverUrl())
                .params("cityname", SPConfig.city)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int myCode = MyJson.getCodeJson(response.body());
                        // Both company_store_id and ad_image must be present; if either is
                        // missing, the JSONException is caught and setAdverDialog is not called.
                        if (myCode == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONObject data = jsonObject.getJSONObject("data");
                                int company_store_id = data.getInt("company_store_id");
                                String ad_image = data.getString("ad_image");
                                activity.setAdverDialog(company_store_id, ad_image);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
