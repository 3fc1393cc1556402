/*
 * Loads the offline courses for one category and the current city, and shows them with
 * pull-to-refresh. initView reads the category id from the intent and attaches the adapter;
 * initData sets the title and handlers and starts the first load. Each okHttpData call posts one
 * request. On success the response either replaces the adapter's contents or shows the empty view
 * when no courses come back. onDestroy cancels requests tagged with this activity.
 */
package com.torteren.ymm.activity.localhot;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.adapter.TheatreUnlineAdapter;
import com.torteren.ymm.activity.localhot.bean.TheatreUnlineBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 演出线下培训
 */

public class TheatreUnlineActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_nocontent)
    LinearLayout llNocontent;
    private Dialog loadDialog;
    private Context context;
    /**
     * Taken from the launching intent's "categoryId" extra, defaulting to 0 when the extra is
     * absent, and sent as cate_id.
     */
    private int categoryId;
    private TheatreUnlineAdapter adapter;

    @Override
    public void initView() {
        context = this;
        categoryId = getIntent().getIntExtra("categoryId", 0);
        loadDialog = Config.getLoading(context);
        srl.setColorSchemeResources(R.color.colorRed);
        adapter = new TheatreUnlineAdapter(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("最IN好课");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The initial load and pull-to-refresh share okHttpData, which stops both the
                // spinner and the loading dialog on any response.
                srl.setRefreshing(true);
                okHttpData();
            }
        });
        okHttpData();
    }

    /**
     * Posts the category id and city; the result replaces what the list shows rather than being
     * appended to it.
     */
    private void okHttpData() {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        OkGo.<String>post(UrlClass.theatreUnlineUrl())
                .tag(this)
                .params("cate_id", categoryId, new boolean[0])
                .params("cityname", SPConfig.city, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Indicators stop before the body is parsed, so they end even when parsing
                        // fails.
                        srl.setRefreshing(false);
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                        int code = MyJson.getCodeJson(response.body());
                        if (code == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // Here data is an array at the top level of the body, not a nested
                                // object.
                                JSONArray data = jsonObject.getJSONArray("data");
                                Gson gson = new Gson();
                                List<TheatreUnlineBean> theatreUnlineBeans = gson.fromJson(data.toString(), new TypeToken<List<TheatreUnlineBean>>() {
                                }.getType());
                                // Clearing first makes each refresh replace the list. If the array
                                // lookup above throws, this line is skipped and the old rows stay.
                                adapter.clear();
                                if (theatreUnlineBeans != null && theatreUnlineBeans.size() > 0) {
                                    adapter.addAll(theatreUnlineBeans);
                                    adapter.notifyDataSetChanged();
                                    rv.setVisibility(View.VISIBLE);
                                    llNocontent.setVisibility(View.GONE);
                                } else {
                                    // With no courses the list is hidden and the no-content view
                                    // is shown; the reverse happens when courses arrive.
                                    rv.setVisibility(View.GONE);
                                    llNocontent.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any code other than 1 shows the server's message and leaves the list
                            // as it was.
                            String msgJson = MyJson.getMsgJson(response.body());
                            ToastUtils.showShort(context, msgJson);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        srl.setRefreshing(false);
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                        // On a transport failure the list is left untouched and a generic retry
                        // message is shown.
                        ToastUtils.showShort(context, "加载失败，请稍后重试");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests tagged with this activity, so their callbacks do not update
        // views after it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theatre_unline;
    }
}
