/*
 * Pages through one user's follow list or fan list. initView reads the mode and user id and
 * registers for EventBus. initData builds the inner FollowListAdapter, wraps it in a
 * LoadMoreAdapterWrapper whose load hook calls okHttp, and sets that wrapper on the RecyclerView.
 * Each okHttp call fetches the current page, appends its rows and reports success or failure
 * through the wrapper's callback, while follow-change events refresh rows in place. onDestroy
 * unregisters and cancels pending requests.
 */
package com.torteren.ymm.activity.mainmy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoFollowBean;
import com.torteren.ymm.activity.mainmy.adapter.FollowListAdapter;
import com.torteren.ymm.activity.mainmy.bean.FollowListBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注/粉丝列表 of the user in the "id" extra: the users they follow when "isFollow" is true, their
 * fans otherwise. Pages of ten load as the footer comes into view.
 */
public class FollowListActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    private Context context;
    private boolean isFollow;
    /**
     * The user whose list is shown; the viewer is sent as phone, so is_follow is the viewer's.
     */
    private int id;
    /**
     * Next page to request, starting at 1 and advanced after every parsed code-1 response.
     */
    private int page = 1;
    private FollowListAdapter adapter;

    @Override
    public void initView() {
        context = this;
        // Without the extra, the screen opens as the follow list, titled 关注.
        isFollow = getIntent().getBooleanExtra("isFollow", true);
        // A missing id becomes 0 and is sent as user_id.
        id = getIntent().getIntExtra("id", 0);
        // Follow changes made in the rows come back as events; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText(isFollow ? "关注" : "粉丝");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter = new FollowListAdapter(context);
        // The RecyclerView shows the wrapper, not adapter itself. The wrapper asks for more rows
        // by calling load, and okHttp must answer through the callback it receives.
        LoadMoreAdapterWrapper baseAdapter = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(LoadMoreAdapterWrapper.ILoadCallback callback) {
                okHttp(callback);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(baseAdapter);
        // The inner adapter gets a reference to the wrapper that the list actually displays.
        adapter.setMyBaseAdapter(baseAdapter);
    }

    private void okHttp(final LoadMoreAdapterWrapper.ILoadCallback callback) {
        // The mode picks the endpoint. Both endpoints take the same parameters: ten rows per page,
        // at the current page number.
        OkGo.<String>get(isFollow ? UrlClass.followListUrl() : UrlClass.fansListUrl())
                .params("user_id", id)
                .params("phone", SPConfig.phone)
                .params("num", 10)
                .params("page", page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                JSONObject data = new JSONObject(response.body()).getJSONObject("data");
                                // Example with totalpage 3: pages 1 to 3 append their rows and
                                // report onSuccess, and page rises to 4. The request for page 4
                                // then exceeds totalpage and reports onFailure.
                                int totalpage = data.getInt("totalpage");
                                // Past the last page, or an empty page, ends the list.
                                if (page > totalpage) {
                                    callback.onFailure();
                                } else {
                                    List<FollowListBean> list = new Gson().fromJson(data.getJSONArray("list").toString(),
                                            new TypeToken<List<FollowListBean>>() {
                                            }.getType());
                                    if (list != null && list.size() > 0) {
                                        // Rows are appended before onSuccess is reported, so the
                                        // adapter already holds them when the callback runs.
                                        adapter.appendData(list);
                                        callback.onSuccess();
                                    } else {
                                        callback.onFailure();
                                    }
                                }
                                // page rises whether the response appended rows or ended the list.
                                // It does not rise when JSON parsing threw above, so that same
                                // page is requested again on the next load.
                                page++;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailure();
                            }
                        } else {
                            // Any code other than 1 reports onFailure and leaves page unchanged.
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network and HTTP errors also report onFailure, again without moving
                        // page.
                        callback.onFailure();
                    }
                });
    }

    /**
     * Events are delivered on the main thread, so the adapter can touch its rows directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFollowMessage(RecordVideoFollowBean bean) {
        // The null check covers an event that arrives before initData has built the adapter.
        if (adapter != null) {
            adapter.update(bean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any page request still in flight that was tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_list;
    }
}
