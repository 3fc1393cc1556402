/*
 * Plays a vertically paged feed of short videos. A snap helper and a scroll detector report the
 * page that settles, and setActive then rebinds the player and that page's views and starts
 * playback. Pages come from the presenter through setLoadData, which adds them to the adapter and
 * moves currentPage forward; onLoadMoreRequested compares that counter with totalPage. A second
 * "my" tab, switched by the bottom labels, loads the user's profile and two fragments the first
 * time it is shown and pauses playback while it is visible. EventBus events for comments, likes
 * and follows update the matching items and, for the focused page, the views bound in setActive.
 */
package com.torteren.ymm.activity.mainhome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.adapter.AllRecordVideoPlayAdapter;
import com.torteren.ymm.activity.mainhome.adapter.OtherInfoViewPageAdapter;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoCommentBean;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoFollowBean;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoZanBean;
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.activity.mainhome.fragment.OtherLikeFragment;
import com.torteren.ymm.activity.mainhome.fragment.OtherWorksFragment;
import com.torteren.ymm.activity.mainhome.presenter.AllRecordVideoPlayPresenter;
import com.torteren.ymm.activity.mainhome.recordplay.MyStandardGSYVideoPlayer;
import com.torteren.ymm.activity.mainhome.recordplay.RecyclerViewScrollerDetection;
import com.torteren.ymm.activity.mainmy.FollowListActivity;
import com.torteren.ymm.activity.mainmy.WriteSignActivity;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.activity.mainmy.activity.SearchOtherInfoActivity;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.AllRecordVideoDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部视频页 视频播放
 */
public class AllRecordVideoPlayActivity extends BaseActvity implements BaseQuickAdapter.RequestLoadMoreListener, RecyclerViewScrollerDetection.OnPagerSnapHelperCurrentCallBack {

    /**
     * Matched in onActivityResult so the edited signature from WriteSignActivity is written back
     * into tvSign and mySign.
     */
    private final int REQUEST_WRITE_SIGN_CODE = 200;//请求码
    /**
     * Checked in onRequestPermissionsResult; only results carrying this code can lead to the
     * upload flow.
     */
    private final int REQUEST_PERMISSION_CODE = 100;//请求相机、存储等权限请求码
    /**
     * Message code for AutoHandler. It is sent once, after the first page is set, so the first
     * video starts without the user scrolling.
     */
    private static final int AUTO_PLAY_ONE_VIDEO = 1000;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.rl_my)
    RelativeLayout rlMy;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    private Context context;
    private RecyclerViewScrollerDetection mRecyclerViewScrollerDetection;//item翻页功能
    @BindView(R.id.rv_root)
    RecyclerView mRvRoot;//视频列表
    private AllRecordVideoDialog allRecordVideoDialog;//广告弹窗
    private AllRecordVideoPlayPresenter presenter;//逻辑层

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread and may touch views.
     */
    private AutoHandler mHandler = new AutoHandler();

    private MyStandardGSYVideoPlayer gsyVideoPlayer;//播放器控件
    private AllRecordVideoPlayAdapter mAdapter;//视频列表适配器
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };// 所需要申请的权限数组
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Filled in step with the adapter data by setLoadData, so a page position indexes the same
     * video in both lists; setActive reads the video id for the play count from it.
     */
    private List<ShotVideoBean> totalList = new ArrayList<>();//所有的视频集合
    /**
     * tv_comment, ivZan, tv_zan and iv_follow point at the focused page's views. setActive
     * reassigns them and they stay null until the first page settles.
     */
    private TextView tv_comment;
    private ImageView ivZan;
    private TextView tv_zan;
    private ImageView iv_follow;
    /**
     * Set from "totalpage" on each successful load. Loading more stops once currentPage is past
     * it.
     */
    private int totalPage;//用于判断是否具备加载更多的条件
    /**
     * Starts at -1, which matches no list index, so the event handlers update no focused views
     * until setActive runs.
     */
    private int focusPosition = -1;//当前焦点页位置

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_user)
    RoundedImageView ivUser;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.x_tablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private List<Fragment> myFragmentList = new ArrayList<>();
    private List<String> myFragmentTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // Subscribes this activity to EventBus; onDestroy unregisters it, so these two calls must
        // stay paired.
        EventBus.getDefault().register(this);
        return R.layout.activity_all_record_video_play;
    }

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        context = this;
        presenter = new AllRecordVideoPlayPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvRoot.setLayoutManager(linearLayoutManager);
        mAdapter = new AllRecordVideoPlayAdapter(this);
        // The adapter calls onLoadMoreRequested as the list nears its end. With a preload number
        // of 4, the call comes while 4 items are still left to show.
        mAdapter.setOnLoadMoreListener(this, mRvRoot);
        mAdapter.setPreLoadNumber(4);//预加载数量
        mRvRoot.setAdapter(mAdapter);

        mRecyclerViewScrollerDetection = new RecyclerViewScrollerDetection();
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // The snap helper makes each fling settle on a single item. The detection object watches
        // it and calls setActive with the settled view and its position.
        pagerSnapHelper.attachToRecyclerView(mRvRoot);
        mRecyclerViewScrollerDetection.setCurrentListener(this);
        mRecyclerViewScrollerDetection.attachToSnapHelper(pagerSnapHelper);
        // Forwards the list's scroll events to the detection object, which needs them to tell when
        // a page has settled.
        initRecyclerScroller();

        // currentPage is 1 here, so the result takes the setNewData branch in setLoadData and
        // schedules the auto-play.
        presenter.loadData(currentPage);
        presenter.adverData();//请求广告弹出窗内容
    }

    @Override
    public void initData() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllRecordVideoPlayActivity.this.finish();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, SearchOtherInfoActivity.class));
            }
        });
        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upload needs a logged-in user; otherwise the login screen opens instead of the
                // permission check.
                if (SPConfig.isLogin) {
                    initPermission();
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlVideo.setVisibility(View.VISIBLE);
                rlMy.setVisibility(View.GONE);
                ivHome.setVisibility(View.VISIBLE);
                ivMy.setVisibility(View.GONE);
                // onResume reads isHome to decide whether to restart playback when the activity
                // comes back.
                isHome = true;
                if (gsyVideoPlayer != null) {
                    // Resumes the library and restarts the last focused player. It is a no-op when
                    // no page has been focused yet.
                    GSYVideoManager.onResume();
                    gsyVideoPlayer.startPlayLogic();
                }
            }
        });
        tvMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlVideo.setVisibility(View.GONE);
                rlMy.setVisibility(View.VISIBLE);
                ivHome.setVisibility(View.GONE);
                ivMy.setVisibility(View.VISIBLE);
                // Leaving the video tab pauses playback, and onResume will not restart it while
                // this flag is false.
                isHome = false;
                if (gsyVideoPlayer != null) {
                    GSYVideoManager.onPause();
                }
                // The profile is loaded only on the first switch. Later switches reuse the
                // fragments and pager built by setMyInfoData.
                if (isFirstMyShow) {
                    isFirstMyShow = false;
                    loadMyInfoData();
                }
            }
        });
    }

    /**
     * Starts at 1 and rises only after a page parses in setLoadData, so a page that failed to
     * parse is asked for again on the next load-more.
     */
    private int currentPage = 1;//当前加载的页数

    @Override
    public void onLoadMoreRequested() {
        // Example: totalPage 3. After page 3 parses, currentPage is 4, so the next request ends
        // load-more. While currentPage is 3 or less, the next page is fetched.
        if (currentPage > totalPage) {
            mAdapter.loadMoreEnd();
        } else {
            presenter.loadData(currentPage);
        }
    }

    /**
     * This is called for the page the snap helper settles on. The fields below are rebound to that
     * page's views, so later event handlers write into the focused item when the event is for its
     * video.
     */
    @Override
    public void setActive(View newFocus, int newFocusPosition) {
        // The snap helper may report no view, and setActive needs the adapter's data; either
        // missing leaves the current focus unchanged.
        if (null == newFocus) return;
        if (null == mAdapter) return;
        gsyVideoPlayer = newFocus.findViewById(R.id.detail_player);//主播放器
        ImageView ivClick = newFocus.findViewById(R.id.iv_click);//控制播放、暂停
        tv_comment = newFocus.findViewById(R.id.tv_comment);//声明当前视频的评论
        ivZan = newFocus.findViewById(R.id.iv_zan);//当前点赞状态
        tv_zan = newFocus.findViewById(R.id.tv_zan);//声明当前视频的点赞数量
        iv_follow = newFocus.findViewById(R.id.iv_follow);
        focusPosition = newFocusPosition;
        // Guards the data lookup; for a position outside the data, the follow icon keeps the
        // visibility the view already had.
        if (newFocusPosition < mAdapter.getData().size()) {
            // Values -1 and 3 show the follow icon and 1 and 2 hide it. Any other value, such as
            // 0, leaves the current visibility as it is.
            int is_fllow = mAdapter.getData().get(newFocusPosition).getIs_follow();                //-1: 0 ：未关注未粉丝 1：未关注粉丝已关注 2：已关注未粉丝 3：相互关注
            if (is_fllow == -1 || is_fllow == 3) {
                iv_follow.setVisibility(View.VISIBLE);
            } else if (is_fllow == 1 || is_fllow == 2) {
                iv_follow.setVisibility(View.GONE);
            }
            // Runs after the status check, so the follow icon is always hidden on the user's own
            // videos whatever is_follow says.
            if (mAdapter.getData().get(newFocusPosition).getUser().getId() == SPConfig.user_id) {
                iv_follow.setVisibility(View.GONE);
            }
        }
        if (gsyVideoPlayer != null) {
            // Starts the focused video and asks the presenter to record a play for the video id at
            // the same position in totalList.
            gsyVideoPlayer.startPlayLogic();
            if (newFocusPosition < totalList.size()) {
                if (presenter != null) {
                    presenter.recordPlayCount(totalList.get(newFocusPosition).getId());
                }
            }
            // The listener is set again each time the page gains focus. It toggles play and pause
            // through this player's own video manager.
            ivClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gsyVideoPlayer != null) {
                        GSYVideoViewBridge gsyVideoManager = gsyVideoPlayer.getGSYVideoManager();
                        if (gsyVideoManager.isPlaying()) {//点击事件
                            gsyVideoManager.pause();
                        } else {
                            gsyVideoManager.start();
                        }
                    }
                }
            });
        } else {
            // No player was found in the focused view, so every video the library holds is
            // released.
            GSYVideoManager.releaseAllVideos();
        }
    }

    private boolean isHome = true;
    private boolean isFirstMyShow = true;

    private void loadMyInfoData() {
        // Emptied before they are refilled so the fragments and titles stay one pair per tab.
        myFragmentList.clear();
        myFragmentTitles.clear();
        // Turns the collapse progress into an alpha for the toolbar and title colours. Example: a
        // scroll range of 300 and an offset of -150 give 0.5, so both are half opaque.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                toolbar.setBackgroundColor(presenter.getChangeAlpha(context.getResources().getColor(R.color.color_other_bg), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));//背景显示效果
                tvTitle.setTextColor(presenter.getChangeAlpha(context.getResources().getColor(R.color.color_bg), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));//背景显示效果
            }
        });
        //请求作品
        myFragmentList.add(new OtherWorksFragment().newInstance(SPConfig.user_id));
        //请求喜欢
        myFragmentList.add(new OtherLikeFragment().newInstance(SPConfig.user_id));
        // The answer arrives in setMyInfoData, which adds the titles and builds the pager. The
        // fragments are added first, works then likes, so each pairs with its title by index.
        presenter.requestMyInfoData();
    }

    /**
     * 设置广告弹出框
     */
    public void setAdverDialog(int storeId, String adData) {
        // The dialog is shown only for non-empty ad content. It is created on the first call and
        // reused after that.
        if (!TextUtils.isEmpty(adData) && !TextUtils.equals(adData, "")) {
            if (allRecordVideoDialog == null) {
                allRecordVideoDialog = new AllRecordVideoDialog(context, R.style.momDialog);
            }
            allRecordVideoDialog.show();
            allRecordVideoDialog.setData(storeId, adData);
        }
    }

    private String mySign = "";

    /**
     * 设置我的信息
     *
     * @param data
     */
    public void setMyInfoData(JSONObject data) {
        try {
            // A missing key throws JSONException and skips the remaining fields and both titles.
            // The listeners and pager after the catch are still set up.
            JSONObject userObj = data.getJSONObject("user");
            String nickname = userObj.getString("nickname");
            // The avatar field is joined to a fixed host prefix to form the image address given to
            // Glide.
            String avatar = "http://static.example" + userObj.getString("avatar");
            String sign = userObj.getString("sign");
            int praise_number = userObj.getInt("praise_number");
            int follow_number = userObj.getInt("follow_number");
            int fans_number = userObj.getInt("fans_number");
            GlideImgManager.glideLoader(context, avatar, ivUser, 0);
            tvUser.setText(nickname);
            tvTitle.setText(nickname);
            // mySign keeps the raw value, even when the placeholder text is shown, so the
            // signature editor opens with what the server sent.
            mySign = sign;
            if (!TextUtils.isEmpty(sign) && !TextUtils.equals(sign, "")) {
                tvSign.setText(sign);
            } else {
                tvSign.setText("暂时还没有签名~");
            }
            tvZan.setText(praise_number + "获赞");
            tvFollow.setText(follow_number + "关注");
            tvFans.setText(fans_number + "粉丝");
            int user_work_num = data.getInt("user_work_num");
            int user_like_num = data.getInt("user_like_num");
            // Titles are added in the order the fragments were added in loadMyInfoData, works
            // first and likes second.
            myFragmentTitles.add("作品 " + user_work_num);
            myFragmentTitles.add("喜欢 " + user_like_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Drawable nav_up = getResources().getDrawable(R.mipmap.ic_write_sign);
        // setCompoundDrawables uses the drawable's bounds as given, so fixed 46 by 46 pixel bounds
        // are set before attaching it.
        nav_up.setBounds(0, 0, 46, 46);
        tvSign.setCompoundDrawables(null, null, nav_up, null);
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WriteSignActivity.class);
                intent.putExtra("sign", mySign);
                // The new signature comes back through onActivityResult under
                // REQUEST_WRITE_SIGN_CODE.
                startActivityForResult(intent, REQUEST_WRITE_SIGN_CODE);
            }
        });
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FollowListActivity.class);
                // FollowListActivity gets isFollow true for the list of followed users, and false
                // from tvFans below for the fans list, both for the current user id.
                intent.putExtra("isFollow", true);
                intent.putExtra("id", SPConfig.user_id);
                startActivity(intent);
            }
        });
        tvFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FollowListActivity.class);
                intent.putExtra("isFollow", false);
                intent.putExtra("id", SPConfig.user_id);
                startActivity(intent);
            }
        });
        // The adapter pairs myFragmentList with myFragmentTitles by index. It is built here
        // because the titles exist only after the profile data arrives.
        OtherInfoViewPageAdapter otherInfoViewPageAdapter = new OtherInfoViewPageAdapter(getSupportFragmentManager(), myFragmentList, myFragmentTitles);
        vp.setAdapter(otherInfoViewPageAdapter);
        xTablayout.setupWithViewPager(vp);
    }

    /**
     * 首次加载数据
     */
    public void setLoadData(String data) {
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            totalPage = dataObj.getInt("totalpage");
            String postList = dataObj.getJSONArray("post_list").toString();
            // Gson maps the post_list array into ShotVideoBean objects through the TypeToken,
            // which keeps the element type of the list.
            List<ShotVideoBean> list = gson.fromJson(postList, new TypeToken<List<ShotVideoBean>>() {
            }.getType());
            // totalList grows with every page, in the same order as the adapter, so positions line
            // up between the two.
            totalList.addAll(list);
            if (currentPage == 1) {
                // The first page replaces the adapter data. About 400 ms later AutoHandler reports
                // an idle scroll state so the detector activates the first page.
                mAdapter.setNewData(list);
                mHandler.sendEmptyMessageDelayed(AUTO_PLAY_ONE_VIDEO, 400);
            } else {
                // Later pages are appended and the load-more footer is reset so the adapter can
                // ask for the next page.
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
            // Moved forward only after a page parses in either branch.
            currentPage++;
        } catch (JSONException e) {
            e.printStackTrace();
            // For a later page, a parse failure shows the load-more failure state. A failure on
            // the first page leaves the list empty with no retry here.
            if (currentPage > 1) {
                mAdapter.loadMoreFail();
            }
        }
    }

    private void initRecyclerScroller() {
        mRvRoot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mRecyclerViewScrollerDetection.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mRecyclerViewScrollerDetection.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private class AutoHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only AUTO_PLAY_ONE_VIDEO is acted on; any other message code is ignored.
            if (msg.what == AUTO_PLAY_ONE_VIDEO) {
                if (mRvRoot == null) return;
                // Feeding the idle state by hand makes the detection object treat the list as
                // settled and call setActive for the visible page.
                mRecyclerViewScrollerDetection.onScrollStateChanged(mRvRoot, RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    }

    private void initPermission() {
        // Rebuilt on each call so it lists only the permissions missing at that moment.
        mPermissionList.clear();//清空权限列表，防止由于多次重复添加而发出重复的请求，也可不写
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限到mPermissionList中
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Any missing permission starts the system request. Its outcome comes back in
            // onRequestPermissionsResult under REQUEST_PERMISSION_CODE.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CODE);
        } else {
            //说明权限都已经通过，可以做你想做的事情去
            if (presenter != null) {
                presenter.showUploadVideo();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_PERMISSION_CODE == requestCode) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            // An empty grantResults array leaves the flag false, so the upload flow is shown.
            for (int i = 0; i < grantResults.length; i++) {
                // A single denial blocks the upload.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                ToastUtils.showShort(context, "请开启相应的权限");
            } else {
                if (presenter != null) {
                    presenter.showUploadVideo();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled editor leaves mySign and tvSign as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_WRITE_SIGN_CODE) {
                // A null or empty result shows the placeholder text, while mySign stores that
                // empty value for the next edit.
                String content = data.getStringExtra("content");
                mySign = content;
                if (!TextUtils.isEmpty(content) && !TextUtils.equals(content, "")) {
                    tvSign.setText(content);
                } else {
                    tvSign.setText("暂时还没有签名~");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the player is in full screen, back leaves full screen and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and then releases every video on leaving. onResume brings the focused player back
        // with startPlayLogic only on the home tab.
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the profile tab is showing, returning to the activity keeps playback stopped.
        if (isHome) {
            GSYVideoManager.onResume();
            if (gsyVideoPlayer != null) {
                gsyVideoPlayer.startPlayLogic();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(final RecordVideoCommentBean bean) {
        if (mAdapter != null) {
            List<ShotVideoBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ShotVideoBean shotVideoBean = data.get(i);
                // Matches by video id. The loop goes on over all items, so every item with that id
                // gets its comment count raised by one.
                if (shotVideoBean.getId() == bean.getId()) {
                    shotVideoBean.setEvaluation_num(shotVideoBean.getEvaluation_num() + 1);
                    // tv_comment belongs to the focused page, so the new count is shown there only
                    // when the matching video is the focused page.
                    if (i == focusPosition) {
                        tv_comment.setText(shotVideoBean.getEvaluation_num() + "");
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventZanMessage(final RecordVideoZanBean bean) {
        if (mAdapter != null) {
            List<ShotVideoBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ShotVideoBean shotVideoBean = data.get(i);
                if (shotVideoBean.getId() == bean.getId()) {
                    String is_praise = bean.getIs_praise();
                    shotVideoBean.setIs_praise(is_praise);
                    // "1" marks a new like. The focused page's count is read from the tv_zan text
                    // and changed by one, so "12" becomes "13", or "11" for an unlike.
                    if (TextUtils.equals(is_praise, "1")) {
                        if (i == focusPosition) {
                            ivZan.setImageResource(R.mipmap.ic_zan);
                            String tv_zanStr = tv_zan.getText().toString().trim();
                            tv_zan.setText((Integer.parseInt(tv_zanStr) + 1) + "");
                        }
                        // The toast shows whenever an item matches, whether or not it is the
                        // focused page.
                        ToastUtils.showShort(context, "已点赞");
                    } else {
                        if (i == focusPosition) {
                            ivZan.setImageResource(R.mipmap.ic_unzan);
                            String tv_zanStr = tv_zan.getText().toString().trim();
                            tv_zan.setText((Integer.parseInt(tv_zanStr) - 1) + "");
                        }
                        ToastUtils.showShort(context, "已取消点赞");
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFollowMessage(final RecordVideoFollowBean bean) {
        if (mAdapter != null) {
            List<ShotVideoBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ShotVideoBean shotVideoBean = data.get(i);
                // Matches by author id, so every loaded video by that user gets the new is_follow
                // value.
                if (shotVideoBean.getUser().getId() == bean.getId()) {
                    // Applies the same visibility rules as setActive, using the focused page's
                    // iv_follow view.
                    iv_follow.setVisibility(View.GONE);
                    int is_follow = bean.getIs_follow();
                    shotVideoBean.setIs_follow(bean.getIs_follow());
                    if (bean.getIs_follow() == -1 || is_follow == 3) {
                        iv_follow.setVisibility(View.VISIBLE);
                    } else if (is_follow == 1 || is_follow == 2) {
                        iv_follow.setVisibility(View.GONE);
                    }
                    if (bean.getId() == SPConfig.user_id) {
                        iv_follow.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all videos and ends the EventBus subscription that getLayoutId started.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }
}
