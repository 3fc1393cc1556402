/*
 * Searches the theatre listing by keyword and shows matches in a list that loads more pages on
 * demand. initView sets up a search-action keyboard and the adapter. initData sends the keyboard
 * search key and the search label to okHttpData, and makes the back button either clear the text
 * or close the screen. Each search resets the shared page counter, empties the adapter and
 * installs a fresh LoadMoreAdapterWrapper whose loader fetches ten items per call, reading and
 * advancing page across calls.
 */
package com.torteren.ymm.activity.localhot;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.adapter.TheatreSearchAdapter;
import com.torteren.ymm.activity.localhot.bean.TheatreBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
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
 * 演出培训列表搜索
 */

public class TheatreSearchActivity extends BaseActvity {
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    private Dialog loadDialog;
    private Context context;
    /**
     * Next page to request. It is reset to 1 for each search and advanced by the loader after each
     * parsed success response.
     */
    private int page;
    /**
     * Reused across searches: okHttpData empties it, and the loader appends each fetched page to
     * it.
     */
    private TheatreSearchAdapter adapter;

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(context);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        //软键盘箭头类型  搜索框是搜索箭头
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The adapter reaches rv only through the wrapper built in okHttpData, so the list has no
        // adapter until the first search.
        adapter = new TheatreSearchAdapter(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initData() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty field the button closes the screen; with text, the first press
                // only clears it.
                if (et.getText().length() == 0) {
                    finish();
                } else {
                    et.setText("");
                }
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled and consumed; returning false leaves
                // other actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // 读取输入内容，非空时进行搜索
                    String keyword = et.getText().toString();
                    if (TextUtils.isEmpty(keyword) || TextUtils.equals(keyword, "")) {
                        ToastUtils.showShort(context, "请输入搜索内容");
                    } else {
                        okHttpData(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        v
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                String keyword = et.getText().toString();
                // Tapping the label with an empty field does nothing, whereas the keyboard search
                // key shows a prompt.
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                if (TextUtils.isEmpty(keyword) || TextUtils.equals(keyword, "")) {
                    ToastUtils.showShort(context, "请输入搜索内容");
                } else {
                    okHttpData(keyword);
                }
            }
        });
    }


    /**
     * The loader captures the keyword, so later page loads of this wrapper keep using it until the
     * next search replaces the wrapper.
     */
    private void okHttpData(final String keyword) {
        page = 1;
        OkGo.getInstance().cancelTag(this);
        // Cancel and clear before installing the new wrapper so that results from a previous
        // keyword are not mixed with the new ones.
        adapter.clearData();
        // The dialog shows once per search and is dismissed by the first response, success or
        // error, so later page loads run without it.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        LoadMoreAdapterWrapper adapterWrapper = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                // Each call fetches the page held in page, ten items at a time, sending the device
                // id, coordinates and city from SPConfig plus the keyword.
                OkGo.<String>get(UrlClass.theatreUrl())
                        .params("device_id", SPConfig.deviceId, new boolean[0])
                        .params("longitude", SPConfig.longitude, new boolean[0])
                        .params("latitude", SPConfig.latitude, new boolean[0])
                        .params("cityname", SPConfig.city, new boolean[0])
                        .params("page", page, new boolean[0])
                        .params("keywords", keyword, new boolean[0])
                        .params("num", 10, new boolean[0])
                        .tag(TheatreSearchActivity.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (loadDialog.isShowing()) {
                                    loadDialog.dismiss();
                                }
                                // Any code other than 1 reports failure to the wrapper without
                                // advancing page.
                                int code = MyJson.getCodeJson(response.body());
                                if (code == 1) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body()).getJSONObject("data");
                                        int totalpage = jsonObject.getInt("totalpage");
                                        // Past the last page the load fails; with totalpage 3,
                                        // pages 1 to 3 are appended and the call with page 4
                                        // reports failure.
                                        if (page > totalpage) {
                                            callback.onFailure();
                                        } else {
                                            JSONArray theatre_list = jsonObject.getJSONArray("theatre_list");
                                            Gson gson = new Gson();
                                            List<TheatreBean> newsBeanList = gson.fromJson(theatre_list.toString(), new TypeToken<List<TheatreBean>>() {
                                            }.getType());
                                            if (newsBeanList != null && newsBeanList.size() > 0) {
                                                adapter.appendData(newsBeanList);
                                                callback.onSuccess();
                                            } else {
                                                callback.onFailure();
                                            }
                                        }
                                        // page advances after any parsed response, including
                                        // over-range and empty ones, so that failed call at 4
                                        // leaves page at 5. A JSONException skips this step and
                                        // leaves page unchanged.
                                        page++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.onFailure();
                                    }
                                } else {
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                if (loadDialog.isShowing()) {
                                    loadDialog.dismiss();
                                }
                                // Errors report failure without changing page, so a later load
                                // asks for the same page again.
                                callback.onFailure();
                            }
                        });
            }
        });
        // The new wrapper replaces whichever wrapper rv held before, along with that wrapper's
        // loader.
        rv.setAdapter(adapterWrapper);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity, so no callback runs against its views
        // after destruction.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theatre_search;
    }
}
