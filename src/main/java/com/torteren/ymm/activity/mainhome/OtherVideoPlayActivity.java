/*
 * Plays a vertical feed of short videos, one page per swipe. The feed starts from a list and
 * position passed in by the launching screen and grows by fetching further pages of ten. A
 * PagerSnapHelper settles each swipe on one page, and the scroll detection helper reports that
 * page through setActive. setActive caches the page's views, starts its player and reports the
 * play to the server. Paging uses either the search endpoint or a user's video endpoint, chosen
 * once from the intent, and EventBus messages for comments, likes and follows update the matching
 * items and the focused page's cached views.
 */
package com.torteren.ymm.activity.mainhome;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.adapter.OtherVideoPlayAdapter;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoCommentBean;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoFollowBean;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoZanBean;
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.activity.mainhome.recordplay.MyStandardGSYVideoPlayer;
import com.torteren.ymm.activity.mainhome.recordplay.RecyclerViewScrollerDetection;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherVideoPlayActivity extends BaseActvity implements BaseQuickAdapter.RequestLoadMoreListener, RecyclerViewScrollerDetection.OnPagerSnapHelperCurrentCallBack {

    /**
     * Message.what value that AutoHandler handles to activate the first page once after setup.
     */
    private static final int AUTO_PLAY_ONE_VIDEO = 1000;
    @BindView(R.id.rv_root)
    RecyclerView mRvRoot;
    private RecyclerViewScrollerDetection mRecyclerViewScrollerDetection;
    private LinearLayoutManager mLinearLayoutManager;
    private PagerSnapHelper mSnapHelper;
    private OtherVideoPlayAdapter mAdapter;
    private MyStandardGSYVideoPlayer gsyVideoPlayer;
    /**
     * Next page number to request. initView derives it from the starting position, and it rises by
     * one only after a page has been parsed.
     */
    private int currentPage = 1;
    /**
     * Taken from the intent at start, then overwritten by the totalpage value of every loaded
     * page.
     */
    private int totalPage;

    private Context context;  //上下文
    /**
     * tv_comment, ivZan, tv_zan and iv_follow belong to whichever page setActive last received.
     * They stay null until that first call, and the event handlers write to them.
     */
    private TextView tv_comment;  //评论数
    @BindView(R.id.btn_finish)
    Button btnFinish;

    private ImageView ivZan;
    private TextView tv_zan;
    private ImageView iv_follow;
    /**
     * -1 until setActive first runs. The event handlers touch the cached views only for the item
     * at this index.
     */
    private int focusPosition = -1;//当前焦点页位置
    private AutoHandler mHandler = new AutoHandler();

    private class AutoHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_PLAY_ONE_VIDEO:
                    // 首次进来，需要调用一次滚动监听，因为，第一个没有调用滚动，不会自动播放视频，所以这里需要手动调用滚动
                    if (mRvRoot == null) {
                        return;
                    }
                    mRecyclerViewScrollerDetection.onScrollStateChanged(mRvRoot, RecyclerView.SCROLL_STATE_IDLE);
                    break;
            }
        }
    }
    private String keywords="";
    /**
     * Receives the same items as the adapter, in the same order, so an index into one addresses
     * the same video in the other; setActive reads the post id for the play report from here.
     */
    private List<ShotVideoBean> totalList = new ArrayList<>();
    private int type_id;
    private int user_id;
    /**
     * Fixed in initView: true pages through keywords search, false pages through user_id's videos.
     */
    private boolean isSearchIntent;

    @Override
    public int getLayoutId() {
        // Registering here pairs with the unregister in onDestroy, so the three @Subscribe
        // handlers receive events for the whole life of the screen.
        EventBus.getDefault().register(this);
        return R.layout.activity_record_video_play;
    }

    @Override
    public void initView() {
        context = this;
        // The launching screen must supply "list"; a null list cannot be passed to addAll below.
        List<ShotVideoBean> videoBeen = (List<ShotVideoBean>) getIntent().getSerializableExtra("list");
        int position = getIntent().getIntExtra("position", 0);
        totalPage = getIntent().getIntExtra("totalPage", 0);
        type_id = getIntent().getIntExtra("type_id", 0);
        isSearchIntent = getIntent().getBooleanExtra("isSearchIntent", false);
        if (isSearchIntent){
            keywords = getIntent().getStringExtra("keywords");
        } else {
            user_id = getIntent().getIntExtra("user_id", 0);
        }


        // 设置不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mRvRoot = (RecyclerView) findViewById(R.id.rv_root);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvRoot.setLayoutManager(mLinearLayoutManager);

        mAdapter = new OtherVideoPlayAdapter(this);
        mAdapter.setOnLoadMoreListener(this, mRvRoot);
        // The adapter asks for the next page while four items remain below the visible one, before
        // the user reaches the end.
        mAdapter.setPreLoadNumber(4);
        mRvRoot.setAdapter(mAdapter);

        // 初始化滚动检测
        mRecyclerViewScrollerDetection = new RecyclerViewScrollerDetection();

        // 因为要每次滚动一页，所以这里用系统自带的PagerSnapHelper，不需要另外写
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mRvRoot);

        mRecyclerViewScrollerDetection.setCurrentListener(this);

        mRecyclerViewScrollerDetection.attachToSnapHelper(mSnapHelper);
        initRecyclerScroller();

        if (currentPage == 1) {
            // Assumes pages of ten, as both loaders request. For position 25, 25/10 is 2, so the
            // next request is for page 4, the page after the one holding item 25.
            currentPage = position /10 + 2;
            totalList.addAll(videoBeen);
            mAdapter.setNewData(videoBeen);
            // Sent before the scroll below is requested. The 400 ms delay lets that jump be queued
            // before the detection helper is asked for the current page.
            mHandler.sendEmptyMessageDelayed(AUTO_PLAY_ONE_VIDEO, 400);
        }

        mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRecyclerViewScrollerDetection != null) {
            mRecyclerViewScrollerDetection.onConfigurationChanged(newConfig);
        }
    }


    @Override
    public void initData() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // With totalPage 3, loading page 3 leaves currentPage at 4, so the next request ends
        // paging instead of fetching.
        if (currentPage > totalPage){
            mAdapter.loadMoreEnd();
        } else {
            if (isSearchIntent){
                loadSearchData();
            } else {
                loadOtherInfoData();
            }
        }
    }

    /**
     * 当前页切换时的回调
     * @param v
     * @param position
     */
    @Override
    public void setActive(View v, int position) {
        // The detection helper can report no view, and then nothing is cached or played.
        if (v == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        gsyVideoPlayer = (MyStandardGSYVideoPlayer) v.findViewById(R.id.detail_player);
        ImageView ivClick = (ImageView) v.findViewById(R.id.iv_click);
        tv_comment = (TextView) v.findViewById(R.id.tv_comment);  //评论

        ivZan = (ImageView) v.findViewById(R.id.iv_zan);

        tv_zan = (TextView) v.findViewById(R.id.tv_zan);

        iv_follow = (ImageView) v.findViewById(R.id.iv_follow);
        focusPosition = position;

        // Guards the item lookup so a page index beyond the loaded data leaves the follow button
        // as it was.
        if (position < mAdapter.getData().size()){
            int is_follow = mAdapter.getData().get(position).getIs_follow();
            // Values 1 and 2 hide the follow button, while 3 and -1 show it. Any other value
            // leaves it as the previous page set it.
            if (is_follow != -1){
                switch (is_follow) {
                    case 1:
                        iv_follow.setVisibility(View.GONE);
                        break;
                    case 2:
                        iv_follow.setVisibility(View.GONE);
                        break;
                    case 3:
                        iv_follow.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                iv_follow.setVisibility(View.VISIBLE);
            }

            // The viewer's own videos never show a follow button, whatever is_follow says.
            if (mAdapter.getData().get(position).getUser().getId() == SPConfig.user_id){
                iv_follow.setVisibility(View.GONE);
            }
        }


        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.startPlayLogic();
            // Both lists grow together, so this check matches the adapter bound above.
            if (position < totalList.size()){
                //视频播放上报服务器
                okHttpRecordPlay(totalList.get(position).getId());
            }
            ivClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gsyVideoPlayer != null) {
                        if(gsyVideoPlayer.getGSYVideoManager().isPlaying()){
                            gsyVideoPlayer.getGSYVideoManager().pause();
                        }else{
                            gsyVideoPlayer.getGSYVideoManager().start();
                        }
                    }
                }
            });

        } else {
            // A page without a player stops every video, so nothing keeps playing behind it.
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * 播放上报服务器
     * @param post_id
     */
    private void okHttpRecordPlay(int post_id) {
            // The response is ignored. Tagging the request with this activity lets it be looked up
            // by tag.
            OkGo.<String>get(UrlClass.uploadVideoStateUrl())
                    .params("post_id",post_id)
                    .params("phone", SPConfig.phone)
                    .params("device_id",SPConfig.deviceId)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
    }


    private void loadSearchData() {
        OkGo.<String>get(UrlClass.searchOtherInfo())
                .params("device_id", SPConfig.deviceId)
                .params("phone", SPConfig.phone)
                .params("keywords",keywords)
                .params("type_id",1)
                .params("num", 10)
                .params("page", currentPage)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The page count is refreshed on each response, so onLoadMoreRequested
                            // compares against the newest value.
                            totalPage = data.getInt("totalpage");
                            List<ShotVideoBean> moreList = gson.fromJson(data.getJSONArray("list").toString(), new TypeToken<List<ShotVideoBean>>() {
                            }.getType());
                            totalList.addAll(moreList);
                            mAdapter.addData(moreList);
                            mAdapter.loadMoreComplete();
                            // Advanced only on success. After loadMoreFail the same page is
                            // requested again on the next load-more.
                            currentPage++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }


    private void loadOtherInfoData() {
        // Same flow as loadSearchData, but scoped to user_id with the intent's type_id, and sent
        // without a tag.
        OkGo.<String>get(UrlClass.otherInfoVideoUrl())
                .params("device_id", SPConfig.deviceId)
                .params("user_id", user_id)
                .params("phone", SPConfig.phone)
                .params("type_id",type_id)
                .params("num", 10)
                .params("page", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            JSONObject data = jsonObject.getJSONObject("data");
                            totalPage = data.getInt("totalpage");
                            List<ShotVideoBean> moreList = gson.fromJson(data.getJSONArray("list").toString(), new TypeToken<List<ShotVideoBean>>() {
                            }.getType());
                            totalList.addAll(moreList);
                            mAdapter.addData(moreList);
                            mAdapter.loadMoreComplete();
                            currentPage++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }




    private void initRecyclerScroller() {
        // Forwards every scroll event to the detection helper, which turns settled scrolls into
        // setActive calls.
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


    @Override
    public void onBackPressed() {
        // When the player library reports it has left full screen, the back press is used up and
        // the screen stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        // All players are released on pause, so onResume must start the cached player again from
        // scratch.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        if (gsyVideoPlayer != null){
            // Restarts the last focused page's player, if setActive has run.
            gsyVideoPlayer.startPlayLogic();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // Ends EventBus delivery registered in getLayoutId.
        EventBus.getDefault().unregister(this);
    }


    /**
     * A new comment on a video raises its stored count by one. The shown count is written to
     * tv_comment only when that video is the focused page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(RecordVideoCommentBean bean) {
        // The loop does not stop at the first match, so every item with that id has its count
        // raised.
        if (mAdapter != null){
            List<ShotVideoBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ShotVideoBean shotVideoBean = data.get(i);
                if (shotVideoBean.getId() == bean.getId()){
                    shotVideoBean.setEvaluation_num(shotVideoBean.getEvaluation_num() +1);
                    if (i == focusPosition) {
                        tv_comment.setText(shotVideoBean.getEvaluation_num()+"");
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventZanMessage(RecordVideoZanBean bean){
        if (mAdapter != null){
            List<ShotVideoBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ShotVideoBean shotVideoBean = data.get(i);
                if (shotVideoBean.getId() == bean.getId()){
                    // Every matching item stores the new flag. The shown count is read back from
                    // tv_zan's text and changed by one, so it follows the screen rather than the
                    // item.
                    String is_praise = bean.getIs_praise();
                    shotVideoBean.setIs_praise(is_praise);
                    // "1" means liked and adds one, and any other value subtracts one. For shown
                    // text "12", a like shows 13 and an unlike shows 11.
                    if (TextUtils.equals(is_praise,"1")){
                        if (i == focusPosition) {
                            ivZan.setImageResource(R.mipmap.ic_zan);
                            String s = tv_zan.getText().toString().trim();
                            int i1 = Integer.parseInt(s);
                            tv_zan.setText(i1 + 1 + "");
                        }
                        // The toast appears once for each matching item, focused or not.
                        ToastUtils.showShort(context,"已点赞");
                    } else {
                        if (i == focusPosition) {
                            ivZan.setImageResource(R.mipmap.ic_unzan);
                            String s = tv_zan.getText().toString().trim();
                            int i1 = Integer.parseInt(s);
                            tv_zan.setText(i1 - 1 + "");
                        }
                        ToastUtils.showShort(context,"已取消点赞");
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFollowMessage(RecordVideoFollowBean bean) {
        if (mAdapter != null){
            List<ShotVideoBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ShotVideoBean shotVideoBean = data.get(i);
                // Matches by author id, so every loaded video by that author takes the new follow
                // state.
                if (shotVideoBean.getUser().getId() == bean.getId()){
                    // iv_follow is the focused page's button from setActive. It is hidden first,
                    // so an is_follow value outside -1, 1, 2 and 3 leaves it hidden.
                    iv_follow.setVisibility(View.GONE);

                    int is_follow = bean.getIs_follow();
                    shotVideoBean.setIs_follow(bean.getIs_follow());
                    if (bean.getIs_follow() == -1 || is_follow == 3){
                        iv_follow.setVisibility(View.VISIBLE);
                    } else if (is_follow == 1 || is_follow == 2){
                        iv_follow.setVisibility(View.GONE);
                    }

                    // Following state for the viewer's own id never shows the button.
                    if (bean.getId() == SPConfig.user_id){
                        iv_follow.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
