/*
 * Plays one video from the "videoUrl" intent extra in an IjkVideoView with an overlay of controls,
 * and shows an intro tab and a comment tab below it for the "id" extra. initView reads the extras
 * and builds the tab pager, then initData starts playback, starts a one-second ticker and wires
 * the listeners. Each tick refreshes the seek bar, the buffer bar and the timer text, and counts
 * playing seconds in time; at 7 the controls hide, and every user action resets time to 0. The
 * isPlay and isFullScreen flags are shared by the listeners, onPause and the back key.
 * mVideoHeight, set on first window focus, sizes the player whenever full screen is left.
 */
package com.torteren.ymm.activity.localhot;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.fragment.TheatreVideoCommentFragment;
import com.torteren.ymm.activity.localhot.fragment.TheatreVideoIntroFragment;
import com.torteren.ymm.activity.video.adapter.OnlineViewPageAdapter;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.DateUtil;
import com.torteren.ymm.util.DensityUtil;
import com.torteren.ymm.util.NetWorkUtil;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.WindowsScreenUtil;
import com.torteren.ymm.util.ijkplay.widget.IjkVideoView;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TheatreVideoPlayActivity extends BaseActvity {
    @BindView(R.id.vv_videovie)         IjkVideoView vvVideovie;
    @BindView(R.id.rl_content_video)    RelativeLayout rlContentVideo;
    @BindView(R.id.iv_video_bg)         ImageView ivVideoBg;
    @BindView(R.id.btn_include_finish)  Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)    TextView tvIncludeTitle;
    @BindView(R.id.rl_video_top)        RelativeLayout rlVideoTop;
    @BindView(R.id.tv_video_timer)      TextView tvVideoTimer;
    @BindView(R.id.sb_video)            SeekBar sbVideo;
    @BindView(R.id.rl_video)            RelativeLayout rlVideo;
    @BindView(R.id.btn_video_pause)     Button btnVideoPause;
    @BindView(R.id.rl_video_tool)       RelativeLayout rlVideoTool;
    @BindView(R.id.iv_video_fullscreen) ImageView ivVideoFullscreen;
    @BindView(R.id.xTablayout)          XTabLayout xTablayout;
    @BindView(R.id.vp)                  ViewPager vp;
    private Context context;
    private String videoUrl;
    private boolean isZan;
    /**
     * Play state as the user last set it: true at start because initData starts playback, and
     * false after the pause button, completion or onPause; seek release restarts playback only
     * when it is true.
     */
    private boolean isPlay=true;
    private Handler handler=new Handler();
    /**
     * Calls startSeekBar and then reposts itself 1000 ms later, so it keeps ticking until
     * onDestroy removes it.
     */
    private Runnable runnable =new Runnable() {
        @Override
        public void run() {
            startSeekBar();
            handler.postDelayed(this,1000);
        }
    };
    private NetWorkUtil netWorkUtil;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private boolean isFullScreen=false;
    private WindowsScreenUtil windowsScreenUtil;
    /**
     * Stays 0 until the first window focus; it is the height handed to vodeoHalfScreen each time
     * full screen is left.
     */
    private int mVideoHeight;
    /**
     * Number of one-second ticks spent playing since the last user action; startSeekBar hides the
     * controls once it reaches 7.
     */
    private int time;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Matched to fragmentList by index: the first tab shows the intro fragment and the second the
     * comment fragment.
     */
    private String[] titles={"视频","评论"};

    @Override
    public void initView() {
        context = this;
        videoUrl = getIntent().getStringExtra("videoUrl");
        String title = getIntent().getStringExtra("title");
        // Falls back to 0 when the extra is missing, and the same id goes to both fragments.
        int id = getIntent().getIntExtra("id", 0);
        if (title!=null) {
            tvIncludeTitle.setText(title);
        }
        windowsScreenUtil = new WindowsScreenUtil();
        netWorkUtil = new NetWorkUtil();
        //这句代码使屏幕一直居于唤醒状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // sp and editor are only passed on to checkNetworkState when the user resumes playback.
        sp = getSharedPreferences("myuserinfo", MODE_PRIVATE);
        editor = sp.edit();

        fragmentList.add(new TheatreVideoIntroFragment().newInstance(id));
        fragmentList.add(new TheatreVideoCommentFragment().newInstance(id));
        OnlineViewPageAdapter adapter = new OnlineViewPageAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp.setAdapter(adapter);
        // Runs after setAdapter so the tabs are built from the adapter and its titles.
        xTablayout.setupWithViewPager(vp);
    }

    @Override
    public void initData() {
        vvVideovie.setRender(IjkVideoView.RENDER_TEXTURE_VIEW);
        vvVideovie.setVideoPath(videoUrl);
        // Playback starts from position 0 as soon as the path is set; the duration is only known
        // after the prepared callback.
        vvVideovie.seekTo(0);
        vvVideovie.start();
        //计时器
        handler.postDelayed(runnable,1000);

        //设置监听
        initListener();
    }


    private void initListener() {
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen this button only leaves full screen; otherwise it closes the
                // activity.
                if (isFullScreen){
                    isFullScreen=false;
                    windowsScreenUtil.windowStatus(false, TheatreVideoPlayActivity.this);
                    windowsScreenUtil.vodeoHalfScreen(rlVideoTool, mVideoHeight, vvVideovie, TheatreVideoPlayActivity.this);
                    //隐藏标题
                    tvIncludeTitle.setVisibility(View.GONE);
                    // Only INVISIBLE, the state hideControls leaves, brings the bars back here.
                    if (rlVideo.getVisibility()==View.INVISIBLE){
                        rlVideo.setVisibility(View.VISIBLE);
                        rlVideoTop.setVisibility(View.VISIBLE);
                    }
                }else{
                    finish();
                }
            }
        });
        //视频预加载监听
        vvVideovie.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // With the max set to the duration in ms, a bar position equals a play position,
                // so onStopTrackingTouch can seek straight to getProgress().
                sbVideo.setMax(vvVideovie.getDuration());
            }
        });
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback is paused while dragging. On release the drop position in ms is sought
                // and playback resumes only if it was playing (isPlay).
                if (vvVideovie!=null){
                    vvVideovie.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Resetting time keeps the controls up for 7 more playing seconds after a seek.
                time=0;
                if (vvVideovie!=null){
                    vvVideovie.seekTo(sbVideo.getProgress());
                    if (isPlay) {
                        vvVideovie.start();
                    }
                }
            }
        });
        //监听视频是否播放完成
        vvVideovie.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                //显示播放按钮
                btnVideoPause.setVisibility(View.VISIBLE);
                btnVideoPause.setBackgroundResource(R.mipmap.ic_video_playback);
                rlVideo.setVisibility(View.VISIBLE);
                rlVideoTop.setVisibility(View.VISIBLE);
                //计时器重置
                time=0;
                isPlay=false;
                if (isFullScreen) {
                    isFullScreen = false;
                    windowsScreenUtil.windowStatus(false, TheatreVideoPlayActivity.this);
                    windowsScreenUtil.vodeoHalfScreen(rlVideoTool, mVideoHeight, vvVideovie, TheatreVideoPlayActivity.this);
                    tvIncludeTitle.setVisibility(View.GONE);
                }
            }
        });
        //全屏监听
        ivVideoFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time=0;
                // Each press flips the mode: a first press enters full screen and shows the title,
                // a second press leaves it and hides the title.
                isFullScreen = !isFullScreen;
                if (isFullScreen) {
                    windowsScreenUtil.windowStatus(true, TheatreVideoPlayActivity.this);
                    //全屏
                    windowsScreenUtil.videoFullScreen(rlVideoTool, vvVideovie, TheatreVideoPlayActivity.this);
                    rlVideoTop.setVisibility(View.VISIBLE);
                    tvIncludeTitle.setVisibility(View.VISIBLE);
                } else {
                    tvIncludeTitle.setVisibility(View.GONE);
                    windowsScreenUtil.windowStatus(false, TheatreVideoPlayActivity.this);
                    windowsScreenUtil.vodeoHalfScreen(rlVideoTool, mVideoHeight, vvVideovie, TheatreVideoPlayActivity.this);
                    if (rlVideo.getVisibility() == View.INVISIBLE) {
                        rlVideo.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //播放或者暂停
        btnVideoPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time=0;
                // The cover image is hidden on the first press and stays hidden.
                ivVideoBg.setVisibility(View.GONE);
                // Three outcomes: playing leads to pause; paused with a passing network check
                // leads to start; paused with a failing check shows a toast and changes nothing.
                if (isPlay) {
                    /*播放状态*/
                    btnVideoPause.setBackgroundResource(R.mipmap.ic_video_playback);
                    isPlay = false;
                    //调用停止方法
                    if (vvVideovie.isPlaying()) {
                        vvVideovie.pause();
                    }
                } else if (netWorkUtil.checkNetworkState(context, sp, editor)){
                    isPlay = true;
                    /*暂停状态*/
                    btnVideoPause.setBackgroundResource(R.mipmap.video_pause_img);
                    //调用播放方法
                    if (!vvVideovie.isPlaying()) {
                        vvVideovie.start();
                        rlVideo.setVisibility(View.VISIBLE);
                        btnVideoPause.setBackgroundResource(R.mipmap.video_pause_img);
                    }
                }else{
                    ToastUtils.showShort(context, "网络请求地址中，请稍候再试...");
                }
            }
        });
        rlContentVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch event resets the idle count, but only ACTION_DOWN toggles the
                // controls.
                time=0;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (rlVideo.getVisibility() == View.VISIBLE) {
                            hideControls();
                        } else {
                            rlVideo.setVisibility(View.VISIBLE);
                            rlVideoTop.setVisibility(View.VISIBLE);
                            btnVideoPause.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                // The touch is not consumed, so the view's own touch handling still runs.
                return false;
            }
        });
    }
    /**
     * Hides the controls. The top bar is hidden only in full screen.
     * INVISIBLE is used because other code checks for exactly that state to restore the controls.
     */
    private void hideControls() {
        if (rlVideo.getVisibility() == View.VISIBLE) {
            if (isFullScreen) {
                rlVideo.setVisibility(View.INVISIBLE);
                btnVideoPause.setVisibility(View.GONE);
                rlVideoTop.setVisibility(View.INVISIBLE);
            } else {
                rlVideo.setVisibility(View.INVISIBLE);
                btnVideoPause.setVisibility(View.GONE);
            }
        }
    }
    private boolean isFirst = true;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain sets the height, so later focus changes keep the first
        // measured value.
        if(hasFocus && isFirst){
            isFirst = false;
            mVideoHeight= DensityUtil.dp2px(context,200);
        }
    }
    /**
     * Called once per tick by runnable, so every change here shows up after at most one second.
     */
    private void startSeekBar() {
        //设置进度，播放到几百分之几了
        if (null != vvVideovie) {
            // The duration is 0 or less before the player is prepared, so the bars are not updated
            // then. The buffer percentage is scaled to the duration in ms, which is the bar's
            // max.
            if (vvVideovie.getDuration() > 0) {
                int bufferPercentage = vvVideovie.getBufferPercentage();
                sbVideo.setProgress(vvVideovie.getCurrentPosition());
                // The long cast keeps the product from overflowing int: a 30,000,000 ms duration
                // times 100 is 3,000,000,000, more than Integer.MAX_VALUE; at 50% of 120,000 ms
                // the buffer bar stops at 60,000.
                sbVideo.setSecondaryProgress((int) ((long) bufferPercentage * vvVideovie.getDuration() / 100));
            }
            // Only playing ticks count, so a paused video keeps its controls on screen.
            if (vvVideovie.isPlaying()) {
                time++;
            }
            // The timer text is written on every tick, even before the player is prepared.
            tvVideoTimer.setText(DateUtil.playTime(vvVideovie.getCurrentPosition()) + "/" + DateUtil.playTime(vvVideovie.getDuration()));
            // time is not reset here, so hideControls runs on every later tick. It only acts while
            // rlVideo is VISIBLE.
            if (time >= 7) {
                hideControls();
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the video, marks it as not playing and shows the play icon, so
        // only a later play press starts it again.
        if (isPlay) {
            /*播放状态*/
            btnVideoPause.setBackgroundResource(R.mipmap.ic_video_playback);
            isPlay = false;
            //调用停止方法
            if (vvVideovie.isPlaying()) {
                vvVideovie.pause();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, Back only leaves full screen; it returns false without calling super, so
        // the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            windowsScreenUtil.windowStatus(false, TheatreVideoPlayActivity.this);
            windowsScreenUtil.vodeoHalfScreen(rlVideoTool, mVideoHeight, vvVideovie, TheatreVideoPlayActivity.this);
            isFullScreen = false;
            tvIncludeTitle.setVisibility(View.GONE);
            if (rlVideo.getVisibility() == View.INVISIBLE) {
                rlVideo.setVisibility(View.VISIBLE);
                rlVideoTop.setVisibility(View.VISIBLE);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //当在播放的时候销毁的处理
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler=null;
        }
        if (vvVideovie != null) {
            //销毁播放器和VideoView
            vvVideovie.stopPlayback();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theatre_video_play;
    }
}
