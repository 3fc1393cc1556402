/*
 * Paged list of the comments for one course, whose id comes from the "id" intent extra. A
 * LoadMoreAdapterWrapper around the comment adapter asks for more rows through its load callback,
 * which stores the ILoadCallback and requests the current page. Swipe-to-refresh cancels pending
 * requests, empties the list and requests page 1. Each response appends rows and reports success
 * or failure to the stored callback, and the loading dialog and refresh spinner are closed when
 * the request finishes. The page counter and the callback are shared by these paths.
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
import com.torteren.ymm.activity.localhot.adapter.OnlineCommentListAdapter;
import com.torteren.ymm.activity.localhot.bean.OnlineCommentListBean;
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
 * 线上评论列表
 */

public class OnlineCommentListActivity extends BaseActvity {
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
     * Course id sent as course_id; it is 0 when the extra is absent.
     */
    private int id;
    private BaseAdapter baseAdapter;
    private OnlineCommentListAdapter adapter;
    /**
     * Last callback handed over by the wrapper; each response reports to whichever callback was
     * stored most recently.
     */
    private LoadMoreAdapterWrapper.ILoadCallback callback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initView() {
        context = this;
        id = getIntent().getIntExtra("id",0);
        loadDialog = Config.getLoading(this);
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
                // Refresh does nothing until initData has created both adapters.
                if(adapter != null && baseAdapter != null){
                    // Requests tagged with this activity are cancelled first, so an older page
                    // cannot append rows after the list has been cleared.
                    OkGo.getInstance().cancelTag(OnlineCommentListActivity.this);
                    adapter.clearData();
                    okHttp(true);
                }
            }
        });
        adapter = new OnlineCommentListAdapter(this);
        baseAdapter = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(LoadMoreAdapterWrapper.ILoadCallback callback) {
                // Stored in a field because the network response arrives later and must tell the
                // wrapper whether loading worked.
                OnlineCommentListActivity.this.callback = callback;
                okHttp(false);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(baseAdapter);
    }

    /**
     * 查询在线评论列表请求
     * @param isRefresh 是否刷新
     */
    private void okHttp(boolean isRefresh){
        if(!loadDialog.isShowing()){
            loadDialog.show();
        }
        if(isRefresh){
            // Only a refresh resets the counter; a load-more call uses the page left by the
            // previous response.
            page = 1;
        }
        // Asks for 10 comments per page; the tag lets cancelTag in refresh and onDestroy drop this
        // request.
        OkGo.<String>get(UrlClass.courseCommentUrl())
                .tag(this)
                .params("course_id",id)
                .params("num",10)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a response whose code reads 1 is parsed; any other code reports
                        // failure.
                        if(MyJson.getCodeJson(response.body()) == 1){
                            Gson gson = new Gson();
                            try {
                                JSONObject object = new JSONObject(response.body()).getJSONObject("data");
                                int page_totalpage = object.getInt("totalpage");
                                // Past the last page the wrapper is told loading failed. Example:
                                // with totalpage 3, after pages 1 to 3 the counter is 4, so 4 > 3
                                // reports failure, and the page++ below still moves the counter to
                                // 5.
                                if(page > page_totalpage){
                                    callback.onFailure();
                                }else {
                                    List<OnlineCommentListBean> list = gson.fromJson(
                                            object.
                                                    getJSONArray("list").toString() ,
                                            new TypeToken<List<OnlineCommentListBean>>(){}.getType());
                                    // A missing or empty list also counts as failure, and nothing
                                    // is appended.
                                    if(list != null && list.size() >0) {
                                        adapter.appendData(list);
                                        callback.onSuccess();
                                    }else {
                                        callback.onFailure();
                                    }
                                }
                                // Advances after every parsed response, whether or not rows were
                                // added, so the next load asks for the following page.
                                page++;
                            } catch (JSONException e) {
                                // A parse error is logged and reported as failure; page stays
                                // unchanged.
                                e.printStackTrace();
                                callback.onFailure();
                            }
                        }else {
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
                        // Runs once the request ends, after success or error, so the dialog and
                        // the refresh spinner close in both cases.
                        super.onFinish();
                        if(loadDialog.isShowing()){
                            loadDialog.dismiss();
                        }
                        srl.setRefreshing(false);
                    }
                });
    }

    private int page = 1;
    private Dialog loadDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending request so its callbacks do not reach the views after the screen
        // closes.
        OkGo.getInstance().cancelTag(this);
    }

}
