/*
 * Lists a store's comments ten at a time, with pull-to-refresh and load-more.
 * LoadMoreAdapterWrapper wraps StoreCommentListAdapter, and when it wants more rows it hands over
 * a callback and triggers okHttp(false). A swipe clears the adapter and calls okHttp(true). okHttp
 * fetches the page held in page for the store id taken from the intent, appends the parsed
 * comments and reports success or failure through the stored callback. The loading dialog and the
 * refresh spinner are both ended in onFinish, and onDestroy cancels requests still in flight.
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
import com.torteren.ymm.activity.localhot.adapter.StoreCommentListAdapter;
import com.torteren.ymm.activity.localhot.bean.StoreCommentListBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.MyJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//店铺评论列表
public class StoreCommentListActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private Context context;
    /**
     * Next page to request, counting from 1. It is reset to 1 on refresh and moved on by one after
     * each parsed reply.
     */
    private int page = 1;
    private int stord_id;
    private StoreCommentListAdapter adapter;
    private BaseAdapter baseAdapter;

    /**
     * Callback from the wrapper's latest load request, and every reply path of okHttp reports to
     * it.
     */
    private LoadMoreAdapterWrapper.ILoadCallback callback;
    //加载中...
    private Dialog loadDialog;

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(this);

        // Read under the key "stord_id". If the intent lacks it, the request goes out with store
        // id 0.
        stord_id = getIntent().getIntExtra("stord_id", 0);

        srl.setColorSchemeResources(R.color.colorRed);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("评论列表");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (adapter != null && baseAdapter != null) {
                    // The rows are cleared before the reload so that page 1 replaces them instead
                    // of extending them.
                    adapter.clearData();
                    okHttp(true);
                }

            }
        });


        adapter = new StoreCommentListAdapter(this);
        baseAdapter = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(LoadMoreAdapterWrapper.ILoadCallback call) {
                // Kept so the asynchronous reply in okHttp can tell the wrapper whether this load
                // produced rows.
                callback = call;
                okHttp(false);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(baseAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    private void okHttp(boolean isRefresh) {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        // A refresh always starts over at page 1, while a load-more keeps the current page.
        if (isRefresh) {
            page = 1;
        }
        OkGo.<String>get(UrlClass.storeCommentUrl())
                .tag(this)
                .params("store_id", stord_id)
                .params("num", 10)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            Gson gson = new Gson();
                            try {
                                JSONObject object = new JSONObject(response.body());
                                JSONObject data = object.getJSONObject("data");
                                int totalpage = data.getInt("totalpage");
                                // Asking past the last page is reported as failure. With totalpage
                                // 3, a request for page 4 appends nothing.
                                if (page > totalpage) {
                                    callback.onFailure();
                                } else {
                                    List<StoreCommentListBean> list = gson.fromJson(data.getJSONArray("evaluation_list").toString(),
                                            new TypeToken<List<StoreCommentListBean>>() {
                                            }.getType());
                                    // An empty or null evaluation_list also counts as failure, so
                                    // the wrapper is not told that rows arrived.
                                    if (list != null && list.size() > 0) {
                                        adapter.appendData(list);
                                        callback.onSuccess();
                                    } else {
                                        callback.onFailure();
                                    }
                                }
                                // Runs after either branch, so loading page 1 leaves page 2 for
                                // the next load. Even a page past the end moves it on.
                                page++;
                            } catch (JSONException e) {
                                // Parse errors are logged and reported as failure.
                                e.printStackTrace();
                                callback.onFailure();
                            }
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onFailure();
                    }

                    // onFinish follows both success and error, so the dialog and the refresh
                    // spinner are always ended here.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                        srl.setRefreshing(false);
                    }
                });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests were tagged with this activity, so this cancels any that are still pending.
        OkGo.getInstance().cancelTag(this);
    }
}
