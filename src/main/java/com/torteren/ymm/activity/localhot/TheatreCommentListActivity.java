/*
 * Shows a paged list of comments for one theatre, whose id comes from the "id" intent extra. The
 * RecyclerView is backed by a LoadMoreAdapterWrapper around TheatreCommentListAdapter. Whenever
 * the wrapper wants more rows, it hands over an ILoadCallback, and okHttp later answers it with
 * onSuccess or onFailure. Pull-to-refresh clears the rows and reloads from page 1. Requests are
 * tagged with the activity so onDestroy can cancel any still pending, and okHttp relies on the
 * loading dialog and id that initView sets.
 */
package com.torteren.ymm.activity.localhot;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.torteren.ymm.activity.localhot.adapter.TheatreCommentListAdapter;
import com.torteren.ymm.activity.localhot.bean.TheatreCommentBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.MyJson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电影
 * 评论列表
 */
public class TheatreCommentListActivity extends BaseActvity {

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private Context context;
    private BaseAdapter baseAdapter;
    private Dialog loadDialog;
    /**
     * Callback most recently handed over by the load-more wrapper; okHttp reports the outcome of
     * every request through it, refreshes included.
     */
    private LoadMoreAdapterWrapper.ILoadCallback callback;

    private TheatreCommentListAdapter adapter;
    /**
     * Next page to request, starting at 1; okHttp resets it to 1 on refresh and advances it after
     * each response whose JSON parses.
     */
    private int page = 1;

    /**
     * Theatre id sent as theatre_id; it is 0 when the intent has no "id" extra.
     */
    private int id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initView() {
        this.context = this;
        loadDialog = Config.getLoading(this);
        id = getIntent().getIntExtra("id",0);

        srl.setColorSchemeResources(R.color.colorRed);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("评论列表");

        // 关闭
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 下拉刷新
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Acts only once initData has built both adapters; existing rows are dropped first
                // so page 1 replaces the list instead of being appended to it.
                if (adapter != null && baseAdapter != null) {
                    adapter.clearData();

                    okHttp(true);
                }
            }
        });

        adapter = new TheatreCommentListAdapter(this);
        baseAdapter = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(LoadMoreAdapterWrapper.ILoadCallback callback) {
                // Keep the wrapper's callback so the asynchronous response below can tell it
                // whether rows were added.
                TheatreCommentListActivity.this.callback = callback;

                okHttp(false);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(baseAdapter);
    }

    /**
     * Fetches one page of five comments and appends it to the adapter, restarting at page 1 when
     * refresh is true. The stored callback gets onSuccess when rows arrive, and onFailure when the
     * code is not 1, the page is past totalpage, the list is empty, the JSON lacks the expected
     * keys or the request errors.
     */
    private void okHttp(boolean refresh) {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }

        if (refresh) {
            page = 1;
        }
        OkGo.<String>get(UrlClass.theatreCommentUrl())
                .tag(this)
                .params("page", page)
                .params("num", 5)
                .params("theatre_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = MyJson.getCodeJson(response.body());
                        if (code == 1) { // 成功
                            Gson gson = new Gson();

                            try {
                                JSONObject object = new JSONObject(response.body());
                                JSONObject data = object.getJSONObject("data");
                                int totalpage = data.getInt("totalpage");
                                // Example: with totalpage 3 and page 4 every page is already
                                // loaded, so nothing is appended and the wrapper is told there is
                                // no more.
                                if (page > totalpage) {
                                    // 没有数据了
                                    callback.onFailure();
                                } else {
                                    JSONArray array = data.getJSONArray("list");
                                    List<TheatreCommentBean> guessBeen = gson.fromJson(
                                            array.toString(), new TypeToken<List<TheatreCommentBean>>() {
                                            }.getType());
                                    if (guessBeen != null && guessBeen.size() > 0) { // 有数据
                                        adapter.appendData(guessBeen);
                                        callback.onSuccess();
                                    } else {
                                        // 没有数据了
                                        callback.onFailure();
                                    }
                                }
                                // Runs after either branch, so the counter also moves past a page
                                // that was out of range or empty.
                                page++;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailure();
                            }
                        } else { // 没有数据了
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onFailure();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both success and error, so the dialog and the refresh
                        // spinner are cleared in every case.
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                        srl.setRefreshing(false);
                    }
                });
    }

    /**
     * Cancels every request tagged with this activity, so no response callback reaches the adapter
     * or views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消请求
        OkGo.getInstance().cancelTag(this);
    }
}
