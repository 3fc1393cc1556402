/*
 * Shows an online course's detail page, with an IjkVideoView player above a three-tab ViewPager of
 * introduction, catalog and comment fragments. initView builds the fragments, initData asks
 * OnlineCourseDetailPresenter for the course, and setMyData fills the header, queues the most
 * recent video and starts a one-second runnable that drives the seek bar, timer and auto-hiding
 * controls. Lesson and class indexes plus videoId are shared by auto-advance on completion,
 * catalog picks arriving over EventBus and progress uploads. Login and order screens are opened
 * with REQUEST_JOIN_CODE, and a RESULT_OK return requests the course again.
 */
package com.torteren.ymm.activity.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.CommitOnlineOrderActivity;
import com.torteren.ymm.activity.maincourse.bean.OnlineCourseDetailBean;
import com.torteren.ymm.activity.maincourse.interfaces.IOnlineCourseDetailActivity;
import com.torteren.ymm.activity.maincourse.presenter.OnlineCourseDetailPresenter;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.activity.video.adapter.OnlineViewPageAdapter;
import com.torteren.ymm.activity.video.bean.CatalogMessageBean;
import com.torteren.ymm.activity.video.fragment.OnlineCatalogFragment;
import com.torteren.ymm.activity.video.fragment.OnlineCommentFragment;
import com.torteren.ymm.activity.video.fragment.OnlineIntroduceFragment;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.DateUtil;
import com.torteren.ymm.util.DensityUtil;
import com.torteren.ymm.util.NetWorkUtil;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.WindowsScreenUtil;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.util.ijkplay.widget.IjkVideoView;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class OnlineCourseDetailActivity extends BaseActvity implements
        IOnlineCourseDetailActivity {

    @BindView(R.id.iv_video_bg)
    ImageView ivVideoBg;
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.rating_bar)
    CustomRatingBar ratingBar;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_study_count)
    TextView tvStudyCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rl_content_video)
    RelativeLayout rlContentVideo;
    @BindView(R.id.btn_video_pause)
    Button btnVideoPause;
    @BindView(R.id.tv_video_timer)
    TextView tvVideoTimer;
    @BindView(R.id.iv_video_fullscreen)
    ImageView ivVideoFullscreen;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_video_top)
    RelativeLayout rlVideoTop;
    @BindView(R.id.rl_video_tool)
    RelativeLayout rlVideoTool;
    @BindView(R.id.vv_videovie)
    IjkVideoView vvVideovie;
    @BindView(R.id.rl_video_root)
    LinearLayout rlVideoRoot;

    /**
     * Height in pixels used to restore the half-screen player. It stays 0 until the window first
     * gains focus.
     */
    private int mVideoHeight;
    /**
     * The user's play intent, set by the pause button and catalog picks. It is separate from
     * vvVideovie.isPlaying(), so after a seek drag playback resumes only if this is true.
     */
    private boolean isPlay = false;
    private boolean isFullScreen = false;
    /**
     * Seconds of playback since the last touch, seek or full-screen toggle. startSeekBar hides the
     * controls once it reaches 7.
     */
    private int time;
    private WindowsScreenUtil windowsScreenUtil;
    /**
     * Guards the one-time computation of mVideoHeight in onWindowFocusChanged.
     */
    private boolean isFirst = true;
    private Handler handler = new Handler();
    private OnlineCourseDetailPresenter presenter;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private NetWorkUtil netWorkUtil;
    private int courseId;


    private OnlineCatalogFragment onlineCatalogFragment;
    private OnlineCommentFragment onlineCommentFragment;
    private OnlineIntroduceFragment onlineIntroduceFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels are matched to fragmentList by index, so their order must stay introduction,
     * catalog, comment, the same order used in initView.
     */
    private String[] titles = {"课程介绍", "课程目录", "课程评论"};

    /**
     * Lessons of the loaded course. lessonPos indexes this list and classPos indexes that lesson's
     * class list, and the completion listener walks both.
     */
    private List<OnlineCourseDetailBean.LessonListBean> videoList = new ArrayList<>();
    private int lessonPos, classPos;
    /**
     * Each run updates the progress UI, then re-posts itself one second later, so one post from
     * setMyData keeps it ticking until onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            // 调用刷新方法
            startSeekBar();
            // 每隔1s循环执行run方法
            handler.postDelayed(this, 1000);
        }
    };
    private Context context;
    /**
     * Becomes true once setMyData finds the recent video and sets a path. Until then the pause
     * button only shows a toast.
     */
    private boolean isCheck = false;
    private int videoId;
    /**
     * Starts at 1, which is handled the same as 2: not joined. Before data arrives, catalog picks
     * therefore open the order screen and onPause uploads nothing.
     */
    private int is_buy = 1;
    private int is_free;
    private Dialog loadDialog;

    @Override
    public int getLayoutId() {
        // Registration happens when the base class asks for the layout. It is paired with the
        // unregister in onDestroy, and eventMessage needs it to receive catalog picks.
        EventBus.getDefault().register(this);    // 注册EventBus
        return R.layout.activity_online_course_detail;
    }

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(context);
        // The course id comes from the launching intent and falls back to 0 when the "id" extra is
        // absent.
        courseId = getIntent().getIntExtra("id", 0);
        sp = getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
        editor = sp.edit();
        windowsScreenUtil = new WindowsScreenUtil();
        netWorkUtil = new NetWorkUtil();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   // 设置屏幕常亮
        onlineIntroduceFragment = new OnlineIntroduceFragment();
        onlineCatalogFragment = new OnlineCatalogFragment();
        onlineCommentFragment = new OnlineCommentFragment();
        fragmentList.add(onlineIntroduceFragment);
        fragmentList.add(onlineCatalogFragment);
        fragmentList.add(onlineCommentFragment);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("线上课程详情");
        // The presenter is created only once, so later initData or reload calls reuse it.
        if (presenter == null) {
            presenter = new OnlineCourseDetailPresenter(context, this, courseId);
        }
        presenter.data(courseId);
        // Listeners are attached here only once. The join and pause button listeners are set
        // separately in joinData each time data loads.
        initListener();
    }

    /**
     * @param path 根据提供的地址进行播放
     */
    private void startPlyaVideo(String path, int position) {
        // Stops any current stream first, then sets the new path, seeks to the saved position in
        // milliseconds, and starts playback.
        if (vvVideovie != null) {
            vvVideovie.stopPlayback();
        }
        vvVideovie.setRender(IjkVideoView.RENDER_TEXTURE_VIEW);// 设置渲染
        vvVideovie.setVideoPath(path);
        vvVideovie.seekTo(position);
        vvVideovie.start();
    }

    /**
     * 画面播放完成
     */
    private void startPlyCompletion() {
        btnVideoPause.setVisibility(View.VISIBLE);
        btnVideoPause.setBackgroundResource(R.mipmap.ic_video_playback);
        rlVideo.setVisibility(View.VISIBLE);
        rlVideoTop.setVisibility(View.VISIBLE);
        // Resets the idle counter and play flag, leaving the controls shown with the play icon so
        // the user can start again.
        time = 0;
        isPlay = false;
        // When playback ends in full screen, the player drops back to the half-screen layout using
        // mVideoHeight.
        if (isFullScreen) {
            isFullScreen = false;
            windowsScreenUtil.windowStatus(false, OnlineCourseDetailActivity.this);
            windowsScreenUtil.vodeoHalfScreen(rlVideoTool, mVideoHeight, vvVideovie, OnlineCourseDetailActivity.this);
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {

        // 播放器加载完成监听
        vvVideovie.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // The max is the duration in milliseconds, so seek bar progress values are
                // playback positions that seekTo can use directly.
                sbVideo.setMax(vvVideovie.getDuration());   // 设置进度条最大进度
            }
        });

        // 返回按钮
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen the back button only restores half screen and shows hidden
                // controls. The activity finishes only from half screen.
                if (isFullScreen) {
                    isFullScreen = false;
                    windowsScreenUtil.windowStatus(false, OnlineCourseDetailActivity.this);
                    windowsScreenUtil.vodeoHalfScreen(rlVideoTool, mVideoHeight, vvVideovie, OnlineCourseDetailActivity.this);
                    if (rlVideo.getVisibility() == View.INVISIBLE) {
                        rlVideo.setVisibility(View.VISIBLE);
                        rlVideoTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    finish();
                }
            }
        });


        // 进度条拖动
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // 拖动进度条监听
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (vvVideovie != null) {
                    // Pausing while the thumb is dragged keeps the player from fighting the user's
                    // position.
                    vvVideovie.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek target is the bar's progress in milliseconds. Playback resumes only if
                // the user had been playing.
                time = 0;
                if (vvVideovie != null) {
                    vvVideovie.seekTo(sbVideo.getProgress());
                    if (isPlay) {
                        vvVideovie.start();
                    }
                }
            }
        });

        // 播放完成
        vvVideovie.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Picks the next item to play. For example, at class 2 of 3 in lesson 0 of 2,
                // lessonPos becomes 1 and classPos becomes 0. At the last class of the last
                // lesson, playback ends.
                if (lessonPos == videoList.size() - 1) {
                    // 最后一课
                    List<OnlineCourseDetailBean.LessonListBean.ClassListBean> classList = videoList.get(lessonPos).getClass_list();
                    if (classPos == classList.size() - 1) {
                        // 直接结束
                        startPlyCompletion();
                    } else {
                        // 播放下一课时
                        classPos++;
                        // Each next class resumes from its own look_length, and videoId follows it
                        // so later progress uploads refer to that class.
                        OnlineCourseDetailBean.LessonListBean.ClassListBean classListBean = classList.get(classPos);
                        videoId = classListBean.getVideo_id();
                        startPlyaVideo(classListBean.getVideo_LD(), classListBean.getLook_length());
                    }
                } else {
                    List<OnlineCourseDetailBean.LessonListBean.ClassListBean> classList = videoList.get(lessonPos).getClass_list();
                    if (classPos == classList.size() - 1) {
                        // 播放下一课
                        lessonPos++;
                        classPos = 0;
                        OnlineCourseDetailBean.LessonListBean.ClassListBean classListBean = videoList.get(lessonPos).getClass_list().get(classPos);
                        videoId = classListBean.getVideo_id();
                        startPlyaVideo(classListBean.getVideo_LD(), classListBean.getLook_length());
                    } else {
                        // 播放下一个课时
                        classPos++;
                        videoId = classList.get(classPos).getVideo_id();
                        startPlyaVideo(classList.get(classPos).getVideo_LD(), classList.get(classPos).getLook_length());
                    }
                }
            }
        });

        // 全屏事件监听
        ivVideoFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time = 0;
                // Every toggle resets the idle counter, and the top bar is forced visible when
                // entering full screen.
                isFullScreen = !isFullScreen;       // 屏幕全屏切换
                if (isFullScreen) {
                    windowsScreenUtil.windowStatus(true, OnlineCourseDetailActivity.this);
                    windowsScreenUtil.videoFullScreen(rlVideoTool, vvVideovie, OnlineCourseDetailActivity.this);
                    rlVideoTop.setVisibility(View.VISIBLE);
                } else {
                    windowsScreenUtil.windowStatus(false, OnlineCourseDetailActivity.this);
                    windowsScreenUtil.vodeoHalfScreen(rlVideoTool, mVideoHeight, vvVideovie, OnlineCourseDetailActivity.this);
                    if (rlVideo.getVisibility() == View.INVISIBLE) {
                        rlVideo.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 屏幕点击事件
        rlContentVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                time = 0;
                // Only ACTION_DOWN toggles the controls, so a single tap shows or hides them once
                // rather than per move event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (rlVideo.getVisibility() == View.VISIBLE) {
                        hideControls();
                    } else {
                        // 显示进度条
                        rlVideo.setVisibility(View.VISIBLE);
                        rlVideoTop.setVisibility(View.VISIBLE);
                        btnVideoPause.setVisibility(View.VISIBLE);
                    }
                }
                // The touch is not consumed, so the event keeps propagating.
                return false;
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and shows the play icon, so a return does not resume
        // by itself.
        if (isPlay) {
            btnVideoPause.setBackgroundResource(R.mipmap.ic_video_playback);
            isPlay = false;
            if (vvVideovie.isPlaying()) {
                vvVideovie.pause();
            }
        }

        // Progress is saved only for a logged-in user whose is_buy is neither 1 nor 2, using the
        // current position of videoId.
        if (SPConfig.isLogin) {
            if (is_buy != 1 && is_buy != 2) {
                // 上传进度
                presenter.uploadProgress(courseId, vvVideovie.getCurrentPosition(), videoId, SPConfig.phone);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (isFirst) {
                isFirst = false;
                // The half-screen player height is fixed at 200dp, converted to pixels once the
                // window has focus.
                mVideoHeight = DensityUtil.dp2px(context, 200);
            }
        }
    }

    /**
     * 每秒更新seekbar
     */
    private void startSeekBar() {
        if (vvVideovie != null) {
            // Progress is skipped while the duration is unknown (0 or less). The timer text is
            // still refreshed.
            if (vvVideovie.getDuration() > 0) {

                // 视频缓冲进度
                int percentage = vvVideovie.getBufferPercentage();
                sbVideo.setProgress(vvVideovie.getCurrentPosition());
                // Converts the buffer percentage to milliseconds through a long to avoid int
                // overflow. For example, 40% of 600000 ms gives 240000.
                sbVideo.setSecondaryProgress((int) ((long) percentage * vvVideovie.getDuration() / 100));
            }
            if (vvVideovie.isPlaying()) {
                // The idle counter advances only while actually playing, so paused controls stay
                // visible.
                time++;
            }
            tvVideoTimer.setText(DateUtil.playTime(vvVideovie.getCurrentPosition()) + "/" + DateUtil.playTime(vvVideovie.getDuration()));
            // After about seven seconds of playback without interaction, the controls hide.
            if (time >= 7) {
                hideControls();
            }
        }
    }

    /**
     * 隐藏播放控制栏
     */
    private void hideControls() {
        // The top bar is hidden only in full screen. In half screen only the bottom bar and the
        // pause button hide.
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

    /**
     * 全屏时返回键退出全屏
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in full screen returns to half screen, restores hidden controls, and returns false
        // without calling super, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            windowsScreenUtil.windowStatus(false, OnlineCourseDetailActivity.this);
            windowsScreenUtil.vodeoHalfScreen(rlVideoTool, mVideoHeight, vvVideovie, OnlineCourseDetailActivity.this);
            isFullScreen = false;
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
        // Stopping the runnable prevents startSeekBar from touching views after destruction.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);   // 移除循环播放进度
            handler = null;
        }
        if (vvVideovie != null) {
            vvVideovie.stopPlayback();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(CatalogMessageBean messageBean) {
        // Handles a catalog selection. The cover image is removed whether or not playback is
        // allowed.
        ivVideoBg.setVisibility(View.GONE);
        if (SPConfig.isLogin) {
            // Not-logged-in users go to login, and is_buy 1 or 2 goes to the order screen.
            // Otherwise the current video's position is uploaded before switching.
            if (is_buy != 1 && is_buy != 2) {
                // 上传当前进度并播放所选视频
                presenter.uploadProgress(courseId, vvVideovie.getCurrentPosition(), videoId, SPConfig.phone);
                // videoId is replaced only after the upload call, so the saved progress belongs to
                // the video being left.
                videoId = messageBean.getVideo_id();
                String videoPath = messageBean.getPath();
                time = 0;
                startPlyaVideo(videoPath, messageBean.getLook_length());
                rlVideo.setVisibility(View.VISIBLE);
                btnVideoPause.setBackgroundResource(R.mipmap.video_pause_img);
                isPlay = true;
                // Adopting the selected indexes makes auto-advance continue from the chosen class.
                lessonPos = messageBean.getLessonPos();
                classPos = messageBean.getClassPos();
            } else {
                Intent intent = new Intent(context, CommitOnlineOrderActivity.class);
                intent.putExtra("isFree", is_free);
                intent.putExtra("courseId", courseId);
                startActivityForResult(intent, REQUEST_JOIN_CODE);
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivityForResult(intent, REQUEST_JOIN_CODE);
        }
    }

    @Override
    public void loadShowing() {
        // Both dialog methods check the current state, so repeated show or dismiss calls are
        // harmless.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void setMyData(OnlineCourseDetailBean onlineCourseDetailBean) {
        // Fills the page from a loaded course bean. It runs again after each reload, and the cover
        // reappears over the player.
        ivVideoBg.setVisibility(View.VISIBLE);
        // 加载图片
        String IMAG_URL = "http://web.example" + onlineCourseDetailBean.getCover();
        // The cover path from the bean is appended to a fixed host before loading.
        GlideImgManager.glideLoader(context, IMAG_URL, ivVideoBg);
        // 设置课程标题
        tvTitle.setText(onlineCourseDetailBean.getName());
        List<OnlineCourseDetailBean.TeacherListBean> teacher_list = onlineCourseDetailBean.getTeacher_list();
        // Only the first teacher is shown, and nothing is set for an empty list.
        if (teacher_list.size() > 0) {
            tvTeacher.setText("讲师:" + teacher_list.get(0).getName());
        }
        // 设置课程分数
        ratingBar.setStar(onlineCourseDetailBean.getScore() / 2f);
        // The rating bar gets half the score. For example, 9 shows 4.5 stars, while the text shows
        // the raw score.
        tvScore.setText("" + onlineCourseDetailBean.getScore());
        // 设置学习人数
        tvStudyCount.setText(onlineCourseDetailBean.getSales() + "人在学习");
        // 设置课程价格
        tvPrice.setText("¥" + onlineCourseDetailBean.getPrice());
        // The course's most recent video is looked up in every class of every lesson. Because the
        // loops do not stop, the last match sets the path and indexes.
        videoId = onlineCourseDetailBean.getRecent_video_id();
        List<OnlineCourseDetailBean.LessonListBean> lessonList = onlineCourseDetailBean.getLesson_list();
        videoList.clear();
        videoList.addAll(lessonList);
        for (int i = 0; i < lessonList.size(); i++) {
            List<OnlineCourseDetailBean.LessonListBean.ClassListBean> classList = lessonList.get(i).getClass_list();
            for (int j = 0; j < classList.size(); j++) {
                if (classList.get(j).getVideo_id() == videoId) {
                    String videoPath = classList.get(j).getVideo_LD();
                    vvVideovie.setRender(IjkVideoView.RENDER_TEXTURE_VIEW);// 设置渲染
                    vvVideovie.setVideoPath(videoPath);
                    isCheck = true;
                    vvVideovie.seekTo(classList.get(j).getLook_length());
                    lessonPos = i;
                    classPos = j;
                }
            }
        }
        // Removing before posting keeps only one runnable chain alive when data loads again.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);   // 开始每秒刷新播放进度
        onlineIntroduceFragment.setIntroduceData(onlineCourseDetailBean);
        onlineCatalogFragment.setCatalogData(onlineCourseDetailBean);
        onlineCommentFragment.setCommentData(courseId, onlineCourseDetailBean);
        // A new adapter is built on each load, pairing fragmentList with titles, and the tab
        // layout is rebound to it.
        OnlineViewPageAdapter pageAdapter = new OnlineViewPageAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp.setAdapter(pageAdapter);
        xTablayout.setupWithViewPager(vp);


        // 处理逻辑
        int is_buy = onlineCourseDetailBean.getIs_buy();
        int is_free = onlineCourseDetailBean.getIs_free();
        // The fields keep the latest purchase state for onPause and eventMessage. joinData
        // receives copies that its listeners capture.
        this.is_buy = is_buy;
        this.is_free = is_free;
        joinData(is_buy, is_free);
    }

    /**
     * is_buy 1 or 2 shows the red join button. Any other value shows the grey joined label.
     */
    private void joinData(final int is_buy, final int is_free) {
        if (is_buy == 1 || is_buy == 2) {
            tvJoin.setText("加入我的学习");
            tvJoin.setBackgroundResource(R.color.color_red);
        } else {
            tvJoin.setText("已加入我的学习");
            tvJoin.setBackgroundResource(R.color.textColorHint);
        }

        // The join button opens login when logged out, or the order screen for is_buy 1 or 2. It
        // does nothing for a course already joined.
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPConfig.isLogin) {
                    if (is_buy == 1 || is_buy == 2) {
                        // 可点击的状态
                        Intent intent = new Intent(context, CommitOnlineOrderActivity.class);
                        intent.putExtra("isFree", is_free);
                        intent.putExtra("courseId", courseId);
                        startActivityForResult(intent, REQUEST_JOIN_CODE);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_JOIN_CODE);
                }
            }
        });

        // For a logged-in, joined user this toggles play and pause. Otherwise it routes to login
        // or the order screen, like the join button.
        btnVideoPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPConfig.isLogin) {
                    if (is_buy == 1 || is_buy == 2) {
                        Intent intent = new Intent(context, CommitOnlineOrderActivity.class);
                        intent.putExtra("isFree", is_free);
                        intent.putExtra("courseId", courseId);
                        startActivityForResult(intent, REQUEST_JOIN_CODE);
                    } else {
                        time = 0;
                        ivVideoBg.setVisibility(View.GONE);
                        if (isPlay) {
                            btnVideoPause.setBackgroundResource(R.mipmap.ic_video_playback);
                            isPlay = false;
                            if (vvVideovie.isPlaying()) {
                                vvVideovie.pause();
                            }
                        } else {
                            // Playback can start only after setMyData has set a path, and the
                            // network check must also pass.
                            if (isCheck) {
                                // 检测网络
                                boolean checkNetwork = netWorkUtil.checkNetworkState(context, sp, editor);
                                if (checkNetwork) {
                                    // 播放视频
                                    isPlay = true;
                                    btnVideoPause.setBackgroundResource(R.mipmap.video_pause_img);
                                    if (!vvVideovie.isPlaying()) {
                                        vvVideovie.start();
                                        rlVideo.setVisibility(View.VISIBLE);
                                        btnVideoPause.setBackgroundResource(R.mipmap.video_pause_img);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(context, "网络请求地址中，请稍候再试...");
                            }
                        }
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_JOIN_CODE);
                }
            }
        });
    }

    /**
     * Shared by the login and order screens, so a successful return from either triggers a reload.
     */
    private final int REQUEST_JOIN_CODE = 0X0066;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from login or ordering requests the course detail again, so the join state
        // and buttons are refreshed.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_JOIN_CODE) {
            if (presenter != null) {
                presenter.data(courseId);
            }
        }
    }
}
