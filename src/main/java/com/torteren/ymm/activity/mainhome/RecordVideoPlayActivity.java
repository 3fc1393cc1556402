/*
 * Shows short videos in a vertical list that moves one item per page. It starts from a first batch
 * passed in the intent, plays whichever item snaps into view, and fetches further pages of 10 from
 * the server as the user nears the end. initView attaches a PagerSnapHelper to a
 * RecyclerViewScrollerDetection, which calls setActive with each settled item. It also posts a
 * delayed message so the starting item begins playing once layout has settled. onLoadMoreRequested
 * and loadData share currentPage and totalPage, and the lifecycle methods forward pause, resume,
 * back and destroy to GSYVideoManager.
 */
package com.torteren.ymm.activity.mainhome;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.activity.mainhome.recordplay.MyStandardGSYVideoPlayer;
import com.torteren.ymm.activity.mainhome.recordplay.RecordVideoPlayAdapter;
import com.torteren.ymm.activity.mainhome.recordplay.RecyclerViewScrollerDetection;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordVideoPlayActivity extends BaseActvity implements BaseQuickAdapter.RequestLoadMoreListener,
        RecyclerViewScrollerDetection.OnPagerSnapHelperCurrentCallBack {
    /**
     * Message code that makes AutoHandler start the item on screen after the first layout.
     */
    private static final int AUTO_PLAY_ONE_VIDEO = 1000;

    @BindView(R.id.rv_root)
    RecyclerView mRvRoot;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    private RecyclerViewScrollerDetection mRecyclerViewScrollerDetection;
    private LinearLayoutManager mLinearLayoutManager;
    private PagerSnapHelper mSnapHelper;
    private RecordVideoPlayAdapter mAdapter;
    private List<ShotVideoBean> list;
    /**
     * Next page to request from the server. initView sets it from the start position, and loadData
     * increments it after each successful load.
     */
    private int currentPage = 1;
    /**
     * Starts from the intent and is replaced by "totalpage" from each response. Loading stops once
     * currentPage passes it.
     */
    private int totalPage;
    /**
     * Sent to the server as order_id.
     */
    private int type;
    /**
     * Created during field initialisation, so it handles messages on the thread that builds the
     * activity.
     */
    private AutoHandler mHandler = new AutoHandler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_video_play;
    }

    @Override
    public void initView() {
        list = (List<ShotVideoBean>) getIntent().getSerializableExtra("list");
        int position = getIntent().getIntExtra("position", 0);
        totalPage = getIntent().getIntExtra("totalPage", 0);
        type = getIntent().getIntExtra("type", 0);
        // Keeps the screen on while videos play.
        getWindow().addFlags(WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON);
        //A) 设置列表的排列方式
        mRvRoot = (RecyclerView) findViewById(R.id.rv_root);
        //设置竖向
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //设置方向
        mRvRoot.setLayoutManager(mLinearLayoutManager);
        //B) 创建数据适配器
        mAdapter = new RecordVideoPlayAdapter(this);
        // 设置回调
        mAdapter.setOnLoadMoreListener(this, mRvRoot);
        // Load-more fires when 4 items remain before the end of the list.
        mAdapter.setPreLoadNumber(4);
        //C) 应用适配器
        mRvRoot.setAdapter(mAdapter);
        //B) 创建滑动检测
        mRecyclerViewScrollerDetection = new RecyclerViewScrollerDetection();
        //C) 分屏
        mSnapHelper = new PagerSnapHelper();
        //D) 附加到列表
        mSnapHelper.attachToRecyclerView(mRvRoot);
        //E) 设置监听
        mRecyclerViewScrollerDetection.setCurrentListener(this);
        //F）滑动检测附加到分屏辅助
        mRecyclerViewScrollerDetection.attachToSnapHelper(mSnapHelper);
        //G) 初始化滑动监听
        initRecyclerScroller();
        //拿到传去的第一页的数据刷新
        if (currentPage == 1) {
            // loadData fetches 10 items per page, so the page after the one holding position is
            // position / 10 + 2. For example, position 23 gives 2 + 2 = 4.
            currentPage = position / 10 + 2;
            mAdapter.setNewData(list);
            // The 400 ms delay lets the list lay out and jump to position before AutoHandler asks
            // the detector for the active item.
            mHandler.sendEmptyMessageDelayed(AUTO_PLAY_ONE_VIDEO, 400);
        }
        //跳转到指定的视频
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
        // With no pages left, loadMoreEnd stops the adapter from asking again. For example,
        // totalPage 3 and currentPage 4 ends loading.
        if (currentPage > totalPage) {
            mAdapter.loadMoreEnd();
        } else {
            loadData();
        }
    }

    @Override
    public void setActive(View newActiveView, int newActivityPosition) {
        if (newActiveView == null || mAdapter == null)
            return;
        // If the settled item holds a player, it starts. Otherwise every player is released, so
        // the previous video does not keep playing.
        MyStandardGSYVideoPlayer standardGSYVideoPlayer = (MyStandardGSYVideoPlayer) newActiveView.findViewById(R.id.detail_player);
        if (standardGSYVideoPlayer != null) {
            standardGSYVideoPlayer.startPlayLogic();
        } else {
            GSYVideoManager.releaseAllVideos();
        }

    }

    private void loadData() {
        // Requests page currentPage with 10 items, identified by the device and phone stored in
        // SPConfig.
        OkGo.<String>get(UrlClass.shotVideoUrl())
                .params("device_id", SPConfig.deviceId)
                .params("phone", SPConfig.phone)
                .params("order_id", type)
                .params("num", 10)
                .params("page", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject object = new JSONObject(response.body());
                            JSONObject object1 = object.getJSONObject("data");
                            totalPage = object1.getInt("totalpage");
                            JSONArray array = object1.getJSONArray("post_list");
                            List<ShotVideoBean> beanList = gson.fromJson(array.toString(), new TypeToken<List<ShotVideoBean>>() {
                            }.getType());
                            mAdapter.addData(beanList);
                            mAdapter.loadMoreComplete();
                            // Advanced only after a successful parse. On JSONException it stays
                            // unchanged, so a retry asks for the same page again.
                            currentPage = currentPage + 1;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });

    }

    private void initRecyclerScroller() {
        mRvRoot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Scroll events are forwarded so the detector can tell when snapping has settled
                // and report the new item.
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
        // A full-screen player is closed first; only a second back press leaves the activity.
        if (GSYVideoManager.backFromWindowFull(this))
            return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases players when the activity goes away so no playback outlives it.
        GSYVideoManager.releaseAllVideos();

    }


    private class AutoHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_PLAY_ONE_VIDEO:
                    if (mRvRoot == null)
                        return;
                    // 0 is RecyclerView.SCROLL_STATE_IDLE. It simulates a finished scroll so the
                    // detector reports the current item through setActive.
                    mRecyclerViewScrollerDetection.onScrollStateChanged(mRvRoot, 0);
                    break;

            }
        }
    }
}
