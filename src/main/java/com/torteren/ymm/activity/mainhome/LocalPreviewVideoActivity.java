package com.torteren.ymm.activity.mainhome;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * Previews a video picked from the phone (the "path" extra). "Next" hands the file on to
 * RecordCompleteActivity, the same screen a freshly recorded video goes to.
 */
public class LocalPreviewVideoActivity extends BaseActvity {
    @BindView(R.id.surfaceview)
    SurfaceView surfaceView;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private Context context;
    private String path;
    /**
     * Created when the surface appears and released with it; null while there is no surface.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void initView() {
        context = this;
        path = getIntent().getStringExtra("path");

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        changeVideoSize();
                        mediaPlayer.start();
                        ivRecord.setImageResource(R.mipmap.ic_preview_play);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ToastUtils.showShort(context, "已播放完成");
                        ivRecord.setImageResource(R.mipmap.ic_preview_pause);
                    }
                });
                try {
                    mediaPlayer.setDisplay(holder);
                    mediaPlayer.setDataSource(context, Uri.parse(path));
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void initData() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    ivRecord.setImageResource(R.mipmap.ic_preview_pause);
                } else {
                    mediaPlayer.start();
                    ivRecord.setImageResource(R.mipmap.ic_preview_play);
                }
            }
        });

        // 下一步：填写视频描述并上传
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (path != null && new File(path).exists()) {
                    Intent intent = new Intent(context, RecordCompleteActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort(context, "文件不存在");
                }
            }
        });
    }

    /**
     * Scales the surface to the video's aspect ratio, as large as fits, centred in its parent.
     */
    private void changeVideoSize() {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        float max;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            max = Math.max((float) videoWidth / (float) surfaceView.getWidth(), (float) videoHeight / (float) surfaceView.getHeight());
        } else {
            max = Math.max((float) videoWidth / (float) surfaceView.getHeight(), (float) videoHeight / (float) surfaceView.getWidth());
        }
        // A size of 0 (unknown or audio-only) leaves the surface as laid out.
        if (max <= 0) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) Math.ceil(videoWidth / max), (int) Math.ceil(videoHeight / max));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_preview_video;
    }
}
