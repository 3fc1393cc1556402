/*
 * Plays one video from an intent URL and lets the user like or unlike it through
 * ShotVideoPlayPresenter. initView asks the presenter for the like state and starts playback. The
 * presenter answers through setZanState, whose is_first flag separates the initial load from a
 * user toggle. After any toggle, leaving by the finish button or the back key returns result code
 * 10 with videoId and is_praise.
 */
package com.torteren.ymm.activity.mainhome;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.interfaces.IShotVideoPlayActivity;
import com.torteren.ymm.activity.mainhome.presenter.ShotVideoPlayPresenter;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.ToastUtils;

public class ShotVideoPlayActivity extends BaseActvity implements IShotVideoPlayActivity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    private String videoUrl;
    private int videoId;
    private ShotVideoPlayPresenter presenter;
    private Dialog loadDialog;
    private Context context;
    /**
     * Latest like state from the presenter; setZanState treats "1" as liked.
     */
    private String is_praise;
    /**
     * Stays true until setZanState reports a non-first update, and decides whether leaving returns
     * a result.
     */
    private boolean isFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shot_video_play;
    }

    @Override
    public void initView() {
        context = this;
        videoUrl = getIntent().getStringExtra("videoUrl");
        // Defaults to 0 when the intent lacks the extra.
        videoId = getIntent().getIntExtra("videoId", 0);
        loadDialog = Config.getLoading(context);
        if (presenter == null) {
            presenter = new ShotVideoPlayPresenter(this);
        }
        presenter.data(videoId);
        JZVideoPlayerStandard jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        jzVideoPlayerStandard.setUp(videoUrl, 0, "");
        jzVideoPlayerStandard.startVideo();
    }

    @Override
    public void initData() {
        initListener();
    }

    private void initListener() {
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches finish. Only after a toggle does the caller get result 10 with the
                // updated state.
                if(!isFirst){
                    Intent intent=new Intent();
                    intent.putExtra("videoId",videoId);
                    intent.putExtra("is_praise",is_praise);
                    setResult(10,intent);
                    finish();
                }else {
                    finish();
                }

            }
        });
        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    presenter.zanData(videoId);
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player on pause, so playback stops whenever the activity leaves the
        // foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void loadShowing() {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void loadDissmiss() {
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void setZanState(boolean is_first, String zan_state) {
        is_praise=zan_state;
        isFirst=is_first;
        // The icon is made visible once a like state is known.
        ivZan.setVisibility(View.VISIBLE);
        // TextUtils.equals handles null, so null or any value other than "1" shows the unliked
        // icon.
        if (TextUtils.equals(zan_state, "1")) {
            ivZan.setImageResource(R.mipmap.ic_zan);
            // Toasts appear only for user toggles, not for the initial state.
            if(!is_first){
                ToastUtils.showShort(context, "已点赞");
            }
        } else {
            ivZan.setImageResource(R.mipmap.ic_unzan);
            if (!is_first){
                ToastUtils.showShort(context, "已取消点赞");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A full-screen player is closed first and the key is consumed.
            if (JZVideoPlayer.backPress()) {
                return true;
            }
            if(!isFirst){
                Intent intent=new Intent();
                intent.putExtra("videoId",videoId);
                intent.putExtra("is_praise",is_praise);
                setResult(10,intent);
                finish();
            }else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
