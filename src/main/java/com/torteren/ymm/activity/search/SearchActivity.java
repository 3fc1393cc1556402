/*
 * Search screen with a title bar for typed text, a panel of hot searches and history, and a result
 * view with filter menus. Text searches and filter changes both go through performSearch. It
 * cancels this activity's requests, resets paging, clears the result adapter, and installs a
 * LoadMoreAdapterWrapper. The wrapper's load hook posts one page with the key, the location and
 * device fields from SPConfig, and the filters. The key field keeps the last searched text for
 * filter changes, and FilterUrl holds menu positions that a new text search resets.
 */
package com.torteren.ymm.activity.search;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.search.bean.SearchResultBean;
import com.torteren.ymm.activity.search.method.FilterUrl;
import com.torteren.ymm.activity.search.view.SearchHistoryView;
import com.torteren.ymm.activity.search.view.SearchHotView;
import com.torteren.ymm.activity.search.view.SearchResultView;
import com.torteren.ymm.activity.search.view.SearchTitleBar;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActvity {

    private Context context;
    private Dialog loadDialog;//加载dialog

    private SearchTitleBar v_search_bar;//搜索框
    private SearchResultView v_result_draw;//搜索结果
    private FrameLayout fl_hot_and_history;//热搜和搜索历史的容器
    private SearchHotView v_hot_search;//热搜
    private SearchHistoryView v_history;//搜索历史
    /**
     * Next result page. Every performSearch resets it to 1, and each parsed code-1 response
     * advances it.
     */
    private int page = 1;
    /**
     * Last searched text. The filter callback passes it back into performSearch.
     */
    private String key;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(context);
        // Optional category list from the intent. When present it fills the result view's filter
        // menu.
        List categoryList = (List) getIntent().getSerializableExtra("categoryList");
        key = getIntent().getStringExtra("key");
        v_search_bar = findViewById(R.id.v_search_bar);
        v_result_draw = findViewById(R.id.v_result_draw);
        fl_hot_and_history = findViewById(R.id.fl_hot_and_history);
        v_hot_search = findViewById(R.id.v_hot_search);
        v_history = findViewById(R.id.v_history);

        if (categoryList != null)
            v_result_draw.setMenuData(categoryList);
        // With a null or empty key, the keyboard opens for typing. Otherwise the hot and history
        // panel is hidden and the key is searched at once with every filter at 0.
        if (TextUtils.isEmpty(key) || TextUtils.equals(key, "")) {
            v_search_bar.popSoftInput();
        } else {
            fl_hot_and_history.setVisibility(View.GONE);
            v_search_bar.setEtContent(key);
            performSearch(true, key, "0", "0", "0");
        }
    }

    @Override
    public void initData() {
        v_search_bar.setSearchListener(new SearchTitleBar.SearchListener() {
            @Override
            public void search(String key) {
                //添加新的搜索历史
                v_history.addNewSearchHistoryToList(key);
                v_result_draw.close();
                // A typed search is a new search: filters start at 0 and performSearch resets the
                // menu positions.
                performSearch(true, key, "0", "0", "0");
            }

            @Override
            public void editorTextLengthChange(int size) {
                // An empty box brings back the hot and history panel, and any text hides it.
                if (size == 0) {
                    fl_hot_and_history.setVisibility(View.VISIBLE);
                } else {
                    fl_hot_and_history.setVisibility(View.GONE);
                }
            }

            @Override
            public void click() {
                v_result_draw.close();
            }
        });

        //点击历史搜索条目
        v_history.setHistoryItemClickListener(new SearchHistoryView.HistoryItemClickListener() {
            @Override
            public void itemClick(String text) {
                // Passes the history item's text to the search bar's setKey rather than searching
                // here.
                v_search_bar.setKey(text);
            }
        });

        //点击热搜条目
        v_hot_search.setHotSearchItemClickListener(new SearchHotView.HotSearchItemClickListener() {
            @Override
            public void itemClick(String text) {
                // Passes the hot item's text to the search bar's setKey, as history items do.
                v_search_bar.setKey(text);
            }
        });

        //搜索结果筛选回调
        v_result_draw.setOnSearchListener(new SearchResultView.OnSearchListener() {
            @Override
            public void data(String cate_id, String distance, String sort_id) {
                // Filter changes reuse the last searched key and keep the menu positions, since
                // isScearch is false.
                performSearch(false, key, cate_id, distance, sort_id);
            }
        });
    }

    //执行搜索
    private void performSearch(boolean isScearch, String key, String cate_id, String distance, String sort_id) {
        // Stored first so a later filter change searches the same text.
        SearchActivity.this.key = key;
        // Only a new text search rebuilds the filter menu adapter and sets the category, distance
        // and sort positions in FilterUrl back to 0.
        if (isScearch) {
            v_result_draw.setMenuAdapter();
            FilterUrl.instance().categoryPosition = 0;
            FilterUrl.instance().distancePosition = 0;
            FilterUrl.instance().sortPosition = 0;
        }
        // The guard avoids showing the dialog again when a search starts while it is already up.
        if (!loadDialog.isShowing())
            loadDialog.show();
        // Every search drops in-flight requests tagged with this activity and restarts at page 1
        // with an empty list. This keeps a late response from the previous search out of the new
        // results.
        OkGo.getInstance().cancelTag(this);
        page = 1;
        v_result_draw.getAdapter().clearData();
        // The load hook captures this call's key and filter values, so later pages keep the same
        // query. page is read from the field on each load.
        LoadMoreAdapterWrapper wrapper = new LoadMoreAdapterWrapper(v_result_draw.getAdapter(), new LoadMoreAdapterWrapper.OnLoad() {

            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                OkGo.<String>post(UrlClass.searchUrl())
                        .params("search_content", key)
                        .params("num", 10)
                        .params("page", page)
                        .params("phone", SPConfig.phone)
                        .params("cityname", SPConfig.city)
                        .params("longitude", SPConfig.longitude)
                        .params("latitude", SPConfig.latitude)
                        .params("device_id", SPConfig.deviceId)
                        .params("cate_id", cate_id)
                        .params("sort_id", sort_id)
                        .params("distance", distance)
                        .tag(SearchActivity.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The dialog is dismissed once the request ends.
                                if (loadDialog.isShowing())
                                    loadDialog.dismiss();
                                // Code 1 hides the hot and history panel and parses the page. Any
                                // other code shows the server message from MyJson.getMsgJson as a
                                // toast and reports failure.
                                if (MyJson.getCodeJson(response.body()) == 1) {
                                    fl_hot_and_history.setVisibility(View.GONE);

                                    Gson gson = new Gson();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        int totalpage = jsonObject.getInt("totalpage");
                                        // Paging end: with totalpage 2, pages 1 and 2 append and
                                        // page becomes 3. The next load fails because 3 > 2, and
                                        // page still advances.
                                        if (page > totalpage) {
                                            callback.onFailure();
                                        } else {
                                            List<SearchResultBean> list = gson.fromJson(jsonObject.getJSONArray("list").toString(), new TypeToken<List<SearchResultBean>>() {
                                            }.getType());
                                            // A null or empty list also reports failure.
                                            if (list != null && list.size() > 0) {
                                                v_result_draw.getAdapter().appendData(list);
                                                callback.onSuccess();
                                            } else {
                                                callback.onFailure();
                                            }
                                        }
                                        page++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // Errors close the dialog and report failure without advancing
                                // page.
                                if (loadDialog.isShowing())
                                    loadDialog.dismiss();
                                callback.onFailure();
                            }
                        });
            }
        });
        // Hands the new wrapper to the result view through setMyAdapter.
        v_result_draw.setMyAdapter(wrapper);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending search requests tagged with this activity. The null check covers a
        // result view field that was never assigned.
        OkGo.getInstance().cancelTag(this);
        if (v_result_draw != null)
            v_result_draw.onDestroy();
    }
}
