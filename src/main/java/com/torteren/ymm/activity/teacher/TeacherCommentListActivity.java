/*
 * Shows the paged comment list of one teacher, whose id arrives as the "teacher_id" intent extra
 * (0 if absent). The RecyclerView's adapter is a LoadMoreAdapterWrapper around
 * TeacherCommentListAdapter; when the wrapper asks for more, its callback is stored and okHttp
 * fetches the next page. Pull-to-refresh cancels pending requests, clears the rows and fetches
 * again from page 1. Each response appends rows and reports success or failure through the stored
 * callback. onFinish always hides the loading dialog and the refresh spinner.
 */
package com.torteren.ymm.activity.teacher;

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
import com.torteren.ymm.activity.teacher.adapter.TeacherCommentListAdapter;
import com.torteren.ymm.activity.teacher.bean.TeacherCommentListBean;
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
 * package:com.torteren.ymm.activity.teacher
 * description:每一个老师的评论列表页面
 */
public class TeacherCommentListActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Next page to request, starting at 1; it moves forward after each parsed response with code 1
     * and goes back to 1 on a refresh.
     */
    private int page=1;

    private Context context;
    private Dialog loadDialog;
    private int teacher_id;
    private TeacherCommentListAdapter adapter;
    private BaseAdapter baseAdapter;
    /**
     * Callback from the wrapper's latest load request; okHttp reports every page result through
     * it.
     */
    private LoadMoreAdapterWrapper.ILoadCallback callback;

    @Override
    public void initView() {
        context=this;
        loadDialog = Config.getLoading(this);
        Intent intent = getIntent();
        teacher_id = intent.getIntExtra("teacher_id", 0);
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
                // A refresh does nothing until initData has created both adapters.
                if (adapter!=null&&baseAdapter!=null) {
                    // Cancelling requests tagged with this activity before clearing keeps an older
                    // page from landing in the emptied list.
                    OkGo.getInstance().cancelTag(TeacherCommentListActivity.this);
                    adapter.clearData();
                    okHttp(true);
                }
            }
        });

        adapter = new TeacherCommentListAdapter(this);
        baseAdapter = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(LoadMoreAdapterWrapper.ILoadCallback loadCallback) {
                callback = loadCallback;
                okHttp(false);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(baseAdapter);
    }
    //请求数据
    private void okHttp(boolean action){
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }

        // action true means a refresh, so paging restarts from the first page.
        if (action){
            page=1;
        }
        // Asks for ten comments per page for this teacher; the tag ties the call to this activity
        // so cancelTag can stop it.
        OkGo.<String>get(UrlClass.teacherCommentUrl())
                .params("teacher_id",teacher_id)
                .params("num",10)
                .params("page",page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = MyJson.getCodeJson(response.body());
                        // Any code other than 1 counts as a failed load.
                        if (code==1){
                            Gson gson = new Gson();

                            try {
                                JSONObject ob = new JSONObject(response.body());
                                JSONObject data = ob.getJSONObject("data");
                                int totalpage = data.getInt("totalpage");
                                // Worked case: with totalpage 3, a request for page 4 reports
                                // failure instead of parsing, and that ends the paging.
                                if (page>totalpage){
                                    callback.onFailure();
                                }else {
                                    JSONArray evaluation_list = data.getJSONArray("evaluation_list");
                                    TypeToken<List<TeacherCommentListBean>> token=new TypeToken<List<TeacherCommentListBean>>(){};
                                    List<TeacherCommentListBean> list = gson.fromJson(evaluation_list.toString(), token.getType());
                                    // An empty or missing list also counts as failure, so only a
                                    // page that has rows reports success.
                                    if (list!=null&&list.size()>0){
                                        adapter.appendData(list);
                                        callback.onSuccess();
                                    }else {
                                        callback.onFailure();
                                    }
                                }
                                // Runs after both the past-the-end branch and the normal branch,
                                // so page moves on even when nothing was appended.
                                page++;
                            } catch (JSONException e) {
                                // A malformed body is only logged; if parsing fails before the
                                // increment, page stays the same.
                                e.printStackTrace();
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
                        // onFinish runs after both success and error, so the dialog and the
                        // refresh spinner are always cleared.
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
        // Cancels any request still running for this activity so its callbacks do not reach the
        // destroyed views.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }
}
