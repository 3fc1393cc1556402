/*
 * Previews one local or given video file full-screen before upload. The path comes from the
 * intent, and a MediaPlayer draws into a SurfaceView. Creating the surface resets the player and
 * prepares the file asynchronously; once prepared, the surface is resized to the video's aspect
 * and playback starts. The play/pause button toggles the player and its icon. Destroying the
 * surface stops and resets the player, and destroying the activity releases it.
 */
package com.torteren.ymm.activity.mainhome;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.ToastUtils;

import java.io.IOException;

public class PreviewVideoActivity extends BaseActvity {
    @BindView(R.id.surfaceview)
    SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private String path;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    private Context context;

    @Override
    public void initView() {
        context = this;
        path = getIntent().getStringExtra("path");
        // Created here and shared by the surface callbacks, the buttons and changeVideoSize. It
        // stays usable until onDestroy releases it.
        mediaPlayer = new MediaPlayer();
        final SurfaceHolder holder = surfaceView.getHolder();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                changeVideoSize();
                //准备好了开始播放
                mediaPlayer.start();
                ivRecord.setImageResource(R.mipmap.ic_preview_play);
            }
        });

        holder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                // Reset first because the surface can be created again after surfaceDestroyed, and
                // setDataSource needs the player back in its idle state.
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDisplay(holder);
                    mediaPlayer.setDataSource(PreviewVideoActivity.this, Uri.parse(path));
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
                // The player is stopped and reset together with its surface, and released when the screen is destroyed.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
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
                // The icon follows the state: ic_preview_play while playing, ic_preview_pause
                // while paused or finished.
                if (mediaPlayer.isPlaying()) {

                    mediaPlayer.pause();
                    ivRecord.setImageResource(R.mipmap.ic_preview_pause);
                } else {
                    mediaPlayer.start();
                    ivRecord.setImageResource(R.mipmap.ic_preview_play);
                }
            }
        });

        // On completion the player stops, so only the icon and a toast change; a later tap on
        // ivRecord starts it again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ToastUtils.showShort(context, "已播放完成");
                ivRecord.setImageResource(R.mipmap.ic_preview_pause);
            }
        });

    }


    //视频大小自适应
    public void changeVideoSize() {
        // Dividing both sides by the larger ratio makes the side that reaches the surface's edge
        // first fill it exactly, while the other side keeps the aspect. A 1920×1080 video on a
        // 1080×1920 surface gives ratios 1.78 and 0.56, so max is 1.78 and the size becomes
        // 1080×608. A ratio below 1 enlarges the video instead.
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        //根据视频的属性调整播放容器的LayoutParams
        float max;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏模式下计算缩放倍数值
            max = Math.max((float) videoWidth / (float) surfaceView.getWidth(), (float) videoHeight / (float) surfaceView.getHeight());
        } else {
            //横屏模式下视图宽高已是横向，直接计算缩放倍数值
            max = Math.max(((float) videoWidth / (float) surfaceView.getWidth()), (float) videoHeight / (float) surfaceView.getHeight());
        }
        //视频宽高分别/最大倍数值 计算出放大后的视频尺寸
        videoWidth = (int) Math.ceil((float) videoWidth / max);
        // ceil rounds up, so 607.5 becomes 608 and the video is never a pixel short of the
        // computed size.
        videoHeight = (int) Math.ceil((float) videoHeight / max);

        //无法直接设置视频尺寸，将计算出的视频尺寸设置到surfaceView 让视频自动填充。
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        // The resized surface is centred, so the unused space is split evenly on both sides.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(params);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_video;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Nulling the field makes the null checks in surfaceDestroyed skip a released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
