/*
 * Lets the user write a caption for a recorded video and post it. initView reads the video path
 * from the launching intent, then a runnable posted 100 ms later makes a thumbnail and passes it
 * through handler to the image view. Tapping the thumbnail opens PreviewVideoActivity. The confirm
 * button checks the caption length and calls uploadVideo, which posts the device id, phone,
 * caption and video file and closes the screen when the server answers with code 1. The title
 * button, the cancel text and the back key each open cancelDialog instead of closing the screen
 * directly.
 */
package com.torteren.ymm.activity.mainhome;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import java.io.File;

public class RecordCompleteActivity extends BaseActvity implements View.OnClickListener {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_video_bg)
    ImageView ivVideoBg;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private Context context;
    /**
     * Read once in initView from the "path" extra and shared by the thumbnail runnable, the
     * preview intent and the upload.
     */
    private String path;

    /**
     * Created in initView, shown when an upload starts and dismissed in the upload's onFinish.
     */
    private Dialog loadDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_complete;
    }

    @Override
    public void initView() {
        context = this;
        path = getIntent().getStringExtra("path");

        loadDialog = Config.getLoading(context);

        // Thumbnail creation is deferred by 100 ms rather than run inside initView; handler and
        // runnable are field initializers, so they already exist here.
        handler.postDelayed(runnable, 100);

        rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PreviewVideoActivity.class);
                // The recorder opens the same preview screen with only the path; this screen also
                // sets isComplete to true.
                intent.putExtra("isComplete", true);
                intent.putExtra("path", path);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("拍摄视频");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });

        tvCancel.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);
    }

    /**
     * Built with no looper argument, so it delivers on the thread that created the activity;
     * message what 1 carries the thumbnail Bitmap from runnable to ivVideoBg, and a null bitmap
     * leaves the view without an image.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                Bitmap bitmap = (Bitmap) msg.obj;
                ivVideoBg.setImageBitmap(bitmap);
            }
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs on handler's thread because it is posted through handler; kind 1 is passed as
            // given.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, 1);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = bitmap;
            handler.sendMessage(message);

        }
    };

    /**
     * Removes a thumbnail runnable that is still waiting; handler is then nulled, so nothing may
     * post to it after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null){
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                cancelDialog();
                break;

            case R.id.tv_ensure:
                String content = etContent.getText().toString();
                // Accepts 1 to 99 characters: an empty caption, or one of 100 or more, only shows
                // the length toast.
                if(content.length() > 0 && content.length() < 100){
                    uploadVideo(content);
                }
                else {
                    ToastUtils.showShort(context,"请输入内容在100字以内");
                }
                break;
        }
    }

    /**
     * Sends the multipart POST asynchronously and returns at once; the outcome arrives in the
     * callbacks below.
     */
    private void uploadVideo(String  content) {
        ToastUtils.showShort(context, "正在上传中,请稍候...");

        if (!loadDialog.isShowing())
            loadDialog.show();

        // SPConfig.deviceId and SPConfig.phone are read at the moment of the call; the video goes
        // as a file part built from path.
        OkGo.<String>post(UrlClass.uploadVideoUrl())
                .params("device_id",SPConfig.deviceId)
                .params("phone",SPConfig.phone)
                .params("content",content)
                .params("video",new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a response code of 1 closes this screen.
                        if (MyJson.getCodeJson(response.body()) == 1){
                            ToastUtils.showShort(context,"发布成功");
                            finish();
                        } else {
                            ToastUtils.showShort(context,"发布失败");
                        }
                    }

                    // Network and HTTP failures land here and show the same failure toast as a
                    // reply whose code isn't 1, leaving the screen open for another try.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(context,"发布失败");
                    }

                    // OkGo calls onFinish after either onSuccess or onError, so the loading dialog
                    // is closed in both cases.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (loadDialog.isShowing()){
                            loadDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Confirm finishes this activity and discards the caption; the negative button has no
     * listener, so it only closes the dialog.
     */
    private void cancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_ymm);
        builder.setTitle("发布视频");
        builder.setMessage("是否确认取消发布视频？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create();
        builder.show();
    }

    /**
     * Returning true consumes the back key, so the default finish doesn't run and the back key
     * closes the screen only through the dialog's confirm.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            cancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
