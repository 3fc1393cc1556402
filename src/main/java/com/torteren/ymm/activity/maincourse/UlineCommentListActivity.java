/*
 * Shows a paged list of comments for the course whose id arrives in the "id" intent extra.
 * initData wraps the list adapter in a LoadMoreAdapterWrapper. When the wrapper asks for more
 * rows, its load hook stores the wrapper's callback and calls okHttp(false). Pull-to-refresh
 * instead clears the adapter and calls okHttp(true), which starts again from page 1. Each reply
 * appends the parsed beans to the adapter and reports success or failure to the stored callback.
 * Requests are tagged with this activity so a refresh or onDestroy can cancel the ones still
 * pending.
 */
package com.torteren.ymm.activity.maincourse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.torteren.ymm.activity.maincourse.adapter.UlineCommentListAdapter;
import com.torteren.ymm.activity.maincourse.bean.UlineCommentListBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.MyJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：评论列表
 */

public class UlineCommentListActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private Context context;
    private Dialog loadDialog;
    /**
     * Course id from the "id" extra, 0 when the extra is absent; sent as course_id on every page
     * request.
     */
    private int id;
    /**
     * Next page to request. It starts at 1, is reset to 1 by a first-page load, and goes up by one
     * after every parsed success reply. A first-page load cancels the replies still pending.
     */
    private int page = 1;
    private UlineCommentListAdapter adapter;
    private BaseAdapter baseAdapter;
    /**
     * Callback passed by the wrapper's most recent load request; every reply of okHttp reports to
     * whichever callback was stored last.
     */
    private LoadMoreAdapterWrapper.ILoadCallback callback;

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(UlineCommentListActivity.this);
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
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
                // The refresh listener is registered before the adapters are created just below,
                // so a refresh can only clear and reload once both exist.
                if (adapter != null && baseAdapter != null) {
                    adapter.clearData();
                    okHttp(true);
                }
            }
        });
        adapter = new UlineCommentListAdapter(UlineCommentListActivity.this);
        baseAdapter = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(LoadMoreAdapterWrapper.ILoadCallback callback) {
                UlineCommentListActivity.this.callback = callback;
                okHttp(false);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(baseAdapter);
    }

    /**
     * isFrist true restarts paging at page 1 after cancelling pending requests; false requests the
     * current value of page.
     */
    private void okHttp(boolean isFrist) {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        if (isFrist) {
            // Cancelling by tag drops replies for older pages, so they cannot append to the list
            // the refresh has just cleared.
            OkGo.getInstance().cancelTag(UlineCommentListActivity.this);
            page = 1;
        }
        OkGo.<String>get(UrlClass.courseCommentUrl())
                .tag(UlineCommentListActivity.this)
                .params("course_id", id)
                .params("num", 10)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a code of 1 from MyJson is treated as success; any other code
                        // reports failure without touching page.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONObject data = jsonObject.getJSONObject("data");
                                int totalPage = data.getInt("totalpage");
                                // For example, with totalpage 3 and page 4 nothing is appended and
                                // the wrapper is told the load failed.
                                if (page > totalPage) {
                                    callback.onFailure();
                                } else {
                                    List<UlineCommentListBean> list = gson.fromJson(data.getJSONArray("list").toString(), new TypeToken<List<UlineCommentListBean>>() {
                                    }.getType());
                                    if (list != null && list.size() > 0) {
                                        adapter.appendData(list);
                                        callback.onSuccess();
                                    } else {
                                        callback.onFailure();
                                    }
                                }
                                // Runs for every parsed reply, even past the end or on an empty
                                // list. After page 3 of 3 succeeds, page becomes 4, so the next
                                // load reports failure.
                                page++;
                            } catch (JSONException e) {
                                e.printStackTrace();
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
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(UlineCommentListActivity.this);
    }
}
