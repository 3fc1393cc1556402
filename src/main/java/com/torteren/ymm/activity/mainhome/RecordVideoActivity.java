/*
 * Records a clip of up to 15 seconds from the front or back camera into an mp4 file, then offers
 * preview, delete, or a hand-off to RecordCompleteActivity. When the surface is created, the back
 * camera starts previewing. The record button toggles between startRecord, which unlocks the
 * camera into a MediaRecorder and starts a one-second countdown through handler, and
 * recordComplete, which stops the recorder and releases both recorder and camera. isRecordVideo,
 * path, time, camera and mRecorder are shared by these steps, so each method expects the state the
 * previous one left. surfaceDestroyed finishes any running take and frees the media objects.
 */
package com.torteren.ymm.activity.mainhome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.DateUtil;
import com.torteren.ymm.util.ImageReadClass;
import com.torteren.ymm.util.ToastUtils;

import java.io.File;

public class RecordVideoActivity extends BaseActvity implements View.OnClickListener, SurfaceHolder.Callback {

    @BindView(R.id.surfaceview)
    SurfaceView mSurfaceview;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_switch_camera)
    ImageView ivSwitchCamera;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;

    private MediaRecorder mRecorder;
    private SurfaceHolder mSurfaceHolder;
    private Context context;
    private Camera camera;
    /**
     * Camera id in use, set by changeCamera only after that camera has opened and started its
     * preview; startRecord reopens this id and picks the orientation hint from it.
     */
    private int facingType;
    /**
     * True between a successful start and recordComplete; decides whether the record button starts
     * or stops a take.
     */
    private boolean isRecordVideo = false;
    private boolean isPlay = false;
    /**
     * Seconds left in the countdown; each tick lowers it, and recordComplete puts it back to 15
     * for the next take.
     */
    private int time = 15;
    /**
     * Output file of the latest take, built in startRecord; preview, delete and upload each check
     * that it still exists before using it.
     */
    private String path;
    private MediaPlayer mediaPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_video;
    }

    @Override
    public void initView() {
        context = this;

        ivDelete.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        ivUpload.setOnClickListener(this);
        ivSwitchCamera.setOnClickListener(this);
        ivPreview.setOnClickListener(this);

        SurfaceHolder holder = mSurfaceview.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_switch_camera:
                ivDelete.setVisibility(View.INVISIBLE);
                ivUpload.setVisibility(View.INVISIBLE);
                // Toggles the facing: from the front camera it goes to the back one, and from any
                // other id to the front.
                if (facingType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    //后置
                    changeCamera(mSurfaceHolder, Camera.CameraInfo.CAMERA_FACING_BACK);
                } else {
                    changeCamera(mSurfaceHolder, Camera.CameraInfo.CAMERA_FACING_FRONT);
                }
                break;

            case R.id.iv_record:
                recordVideo();
                break;

            case R.id.iv_preview:
                if (ImageReadClass.fileIsExists(path)) {
                    Intent intent = new Intent(context, PreviewVideoActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_delete:
                if (ImageReadClass.fileIsExists(path)) {
                    deleteDialog();
                } else {
                    Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_upload:
                if (ImageReadClass.fileIsExists(path)) {
                    Intent intent2 = new Intent(context, RecordCompleteActivity.class);
                    intent2.putExtra("path", path);
                    startActivity(intent2);
                    // Finishing here takes the recorder off the back stack, so leaving the caption
                    // screen doesn't return to it.
                    finish();
                }
                else {
                    Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Stops and frees any playing mediaPlayer before the record button acts, then uses
     * isRecordVideo to choose between stopping and starting.
     */
    private void recordVideo() {
        if (isPlay && mediaPlayer != null) {
            isPlay = false;
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (isRecordVideo) {
            recordComplete();
        } else {
            startRecord();
        }
    }

    private void startRecord() {
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText("15");
        ivPreview.setVisibility(View.GONE);
        ivDelete.setVisibility(View.INVISIBLE);
        ivUpload.setVisibility(View.INVISIBLE);
        ivPreview.setVisibility(View.GONE);
        ivSwitchCamera.setVisibility(View.GONE);

        // Created lazily because recordComplete and the error path release the recorder and set it
        // to null.
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
        }
        // Reopened here only after recordComplete released it at the end of a previous take; on
        // the first take the previewing camera from changeCamera is reused.
        if (camera == null) {
            try {
                camera = Camera.open(facingType);
            } catch (RuntimeException e) {
                // The camera is busy or missing: back to the idle state.
                e.printStackTrace();
                tvTime.setVisibility(View.GONE);
                ivSwitchCamera.setVisibility(View.VISIBLE);
                return;
            }
            camera.setDisplayOrientation(90);
        }
        // The camera must be unlocked before setCamera so MediaRecorder can take it over; the
        // error path locks it again.
        camera.unlock();
        mRecorder.reset();
        mRecorder.setCamera(camera);

        try {
            // MediaRecorder needs this order: sources, then output format, then encoders and their
            // settings, and the output file before prepare.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);  //设置语音编码
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264); //设置影像编码
            // 3 * 1024 * 1024 is 3,145,728 bits per second for the H.264 stream.
            mRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);     //设置录制的视频编码比特率
            mRecorder.setVideoSize(640, 480);       //设置要捕获的视频的宽度和高度
            mRecorder.setVideoFrameRate(30);//设置要捕获的视频帧速率

            // The back camera's video is tagged to play rotated 90 degrees and the front camera's
            // 270 degrees.
            if (facingType == Camera.CameraInfo.CAMERA_FACING_BACK) {
                mRecorder.setOrientationHint(90);   //视频播放方向
            } else {
                mRecorder.setOrientationHint(270);
            }
            // 15000 ms matches the 15-second countdown in runnable.
            mRecorder.setMaxDuration(15000);
            mRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());   //视频预览图

            //视频生成地址
            path = ImageReadClass.getSDPath();
            // If no storage path comes back, nothing is prepared or started and isRecordVideo
            // stays false.
            if (path != null) {
                File dir = new File(path + "/ymm_record");
                if (!dir.exists())
                    dir.mkdir();

                // The file name is DateUtil.getDate() plus .mp4 inside the ymm_record folder; path
                // keeps the full name for the other buttons.
                path = dir + "/" + DateUtil.getDate() + ".mp4";
                mRecorder.setOutputFile(path);

                mRecorder.prepare();
                mRecorder.start();
                isRecordVideo = true;

                ivRecord.setImageResource(R.mipmap.ic_record_play);
                // The first countdown tick comes one second after the start, so the display reads
                // 15 for that first second.
                handler.postDelayed(runnable, 1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Frees the recorder and gives the camera back, so the screen returns to its idle state.
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
            camera.lock();
            tvTime.setVisibility(View.GONE);
            ivSwitchCamera.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the countdown to 15, shows the preview, delete, upload and switch controls, then ends
     * the take.
     */
    private void recordComplete() {
        time = 15;
        tvTime.setVisibility(View.GONE);
        ivPreview.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        ivUpload.setVisibility(View.VISIBLE);
        ivPreview.setVisibility(View.VISIBLE);
        ivSwitchCamera.setVisibility(View.VISIBLE);

        try {
            if (handler != null)
                handler.removeCallbacks(runnable);
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // A take that is too short leaves no valid file.
                new File(path).delete();
                ivPreview.setVisibility(View.GONE);
                ivDelete.setVisibility(View.INVISIBLE);
                ivUpload.setVisibility(View.INVISIBLE);
            }
            // Reset and release run whether or not stop threw, so this recorder object isn't
            // reused for the next take.
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;

            ivRecord.setImageResource(R.mipmap.ic_record_pause);

            // Releasing the camera ends its preview; startRecord or a camera switch opens it
            // again.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when stopping failed, so the next tap starts a new take.
        isRecordVideo = false;
    }

    /**
     * The camera can only preview once the surface exists, so the back camera is opened here
     * rather than in initView.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        changeCamera(holder, Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Only one Camera can be open at a time, so the current one is released before the new id is
     * opened; on failure the error is only printed.
     */
    private void changeCamera(SurfaceHolder holder, int type) {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        try {
            camera = Camera.open(type);
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();

            facingType = type;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
    }

    /**
     * recordComplete runs first because it needs mRecorder to stop the take; the releases after it
     * cover objects that are still open.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceview = null;
        mSurfaceHolder = null;
        if (isRecordVideo)
            recordComplete();
        if (handler != null)
            handler.removeCallbacks(runnable);
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Plain Handler that drives the countdown; onDestroy sets it to null.
     */
    private Handler handler = new Handler();

    /**
     * Countdown tick: starting from 15, the fifteenth tick brings time to 0, shows 0 and calls
     * recordComplete, while each earlier tick shows the new value and reposts itself for one
     * second later.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time == 0) {
                tvTime.setText("0");

                handler.removeCallbacks(this);
                recordComplete();
                Toast.makeText(context, "录制完成", Toast.LENGTH_SHORT).show();
            } else {
                tvTime.setText(time + "");
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    /**
     * Confirm deletes the file at path with ImageReadClass.deleteDir and hides preview, delete and
     * upload only when that reports success; cancel just closes the dialog.
     */
    private void deleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_ymm);
        builder.setTitle("删除视频");
        builder.setMessage("是否确认刚拍摄的视频？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean flag = ImageReadClass.deleteDir(new File(path));
                if (flag) {
                    ToastUtils.showShort(context, "删除成功");

                    ivPreview.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.INVISIBLE);
                    ivUpload.setVisibility(View.INVISIBLE);
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create();
        builder.show();
    }
}
