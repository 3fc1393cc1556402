/*
 * Shows a paged list of entries for one parent category, with a drop-down menu that filters by
 * distance, subcategory and sort order, and a search box that hands the query to SearchActivity.
 * initView reads the Intent extras, fills the menu tabs and options, and seeds the shared
 * FilterCategoryUrl singleton with the chosen subcategory. initData wires the controls and loads
 * the first list. When a menu choice is made, the menu adapter calls onFilterDone, which reads the
 * combined filter back from FilterCategoryUrl and reloads through okHttp. Requests are tagged with
 * the activity, so a reload or onDestroy can cancel them.
 */
package com.torteren.ymm.activity.category;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.category.adapter.CategoryDetailAdapter;
import com.torteren.ymm.activity.category.adapter.CategoryDropMenuAdapter;
import com.torteren.ymm.activity.category.bean.CategoryDetailBean;
import com.torteren.ymm.activity.category.method.FilterCategoryUrl;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;
import com.torteren.ymm.activity.search.SearchActivity;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDetailActivity extends BaseActvity implements OnFilterDoneListener {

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
    @BindView(R.id.tv_noresult)
    TextView tvNoresult;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    private Context context;
    private List<String> titleList = new ArrayList<>();
    private Dialog loadDialog;
    /**
     * Subcategory id from the instrumentId extra, 0 when absent; used for the first request and
     * passed to the drop-down adapter.
     */
    private int checkCateId;
    private CategoryDetailAdapter adapter;
    /**
     * Parent category id from the categroyBean extra; stays 0 when that extra is missing, and is
     * sent as cate_pid on every request.
     */
    private int cate_pid;
    /**
     * Subcategory menu options: first an entry with id 0 under the parent's name, then one entry
     * per child.
     */
    private List<HomeCategoryBean> categoryAllList = new ArrayList<>();
    /**
     * Next page to request; reset to 1 on each reload and advanced after each reply whose code is
     * 1 and that parses.
     */
    private int page = 1;
    /**
     * Category list received from the caller, forwarded unchanged to SearchActivity.
     */
    private List<HomeCategoryBean> searchCategoryList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_detail;
    }

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(context);
        // Written into the shared filter state, so the category part of FilterCategoryUrl starts
        // from the subcategory the caller picked.
        checkCateId = getIntent().getIntExtra("instrumentId", 0);
        FilterCategoryUrl.instance().categoryPosition = checkCateId;
        String instrumentName = getIntent().getStringExtra("instrumentName");
        searchCategoryList = (List<HomeCategoryBean>) getIntent().getSerializableExtra("categoryList");

        /**
         * 筛选标题布局
         */
        titleList.add("距离");
        // The subcategory tab appears only when a name was passed, so the menu has two or three
        // tabs: distance, the optional subcategory, and sort.
        if (TextUtils.isEmpty(instrumentName) || TextUtils.equals(instrumentName, "")) {
        } else {
            titleList.add(instrumentName);
        }
        titleList.add("综合排序");

        /**
         * 分类布局
         */
        HomeCategoryBean serializableExtra = (HomeCategoryBean) getIntent().getSerializableExtra("categroyBean");
        if (serializableExtra != null) {
            List<HomeCategoryBean.ChildlistBean> childlist = serializableExtra.getChildlist();
            cate_pid = serializableExtra.getId();
            // The first option carries id 0 and the parent's name, so a parent with children 5 and
            // 7 gives option ids 0, 5, 7 in that order.
            categoryAllList.add(new HomeCategoryBean(0, serializableExtra.getName()));
            for (int i = 0; i < childlist.size(); i++) {
                categoryAllList.add(new HomeCategoryBean(childlist.get(i).getId(), childlist.get(i).getName()));
            }

        }
        // Single-line text input with a search action key, which the editor-action listener in
        // initData handles.
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new CategoryDetailAdapter(context);

        /**
         * 距离
         */
        LinkedHashMap<Integer, String> positionList = new LinkedHashMap<>();
        // Keys pair with the labels as metres (1000 for 1km), with 0 for the whole-city option;
        // LinkedHashMap keeps the menu order as inserted.
        positionList.put(0, "全城");
        positionList.put(1000, "1km");
        positionList.put(3000, "3km");
        positionList.put(5000, "5km");
        positionList.put(10000, "10km");

        /**
         * 排序
         */
        LinkedHashMap<Integer, String> sortList = new LinkedHashMap<>();
        // Sort ids 0 to 2 stand for default, best-rated-first and most-popular order.
        sortList.put(0, "综合排序");
        sortList.put(1, "好评优先");
        sortList.put(2, "人气最高");

        // The activity passes itself as the OnFilterDoneListener, so menu selections come back
        // through onFilterDone.
        dropDownMenu.setMenuAdapter(new CategoryDropMenuAdapter(context, titleList, positionList, categoryAllList, sortList, checkCateId, this));

    }

    @Override
    public void initData() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Touching the search box closes an open menu; returning false lets the EditText still
        // take the touch, so it gets focus and the keyboard.
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (dropDownMenu.isShowing()) {
                    dropDownMenu.close();
                }
                return false;
            }
        });

        /**
         * 搜索
         */
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so input of only spaces counts as empty and shows a toast instead of
                // starting a search.
                String search = et.getText().toString().trim();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (TextUtils.equals(search, "") || TextUtils.isEmpty(search)) {
                    ToastUtils.showShort(context, "请输入内容");
                } else {
                    Intent intent = new Intent(context, SearchActivity.class);
                    intent.putExtra("key", search);
                    intent.putExtra("categoryList", (Serializable) searchCategoryList);
                    startActivity(intent);
                }
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String search = et.getText().toString().trim();
                    if (TextUtils.isEmpty(search)) {
                        ToastUtils.showShort(context, "请输入内容");
                        return true;
                    } else {
                        Intent intent = new Intent(context, SearchActivity.class);
                        intent.putExtra("categoryList", (Serializable) searchCategoryList);
                        intent.putExtra("key", search);
                        startActivity(intent);
                        return true;
                    }
                } else {
                    return false;
                }
            }
        });


        // The first load uses the caller's subcategory with sort 0 and distance 0, which are the
        // first entries of the sort and distance menus.
        okHttp(cate_pid, checkCateId + "", "0", "0");

    }

    /**
     * 二次回调获取  参数
     */
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // Position 3 skips the indicator update; other tabs take their title from the shared
        // filter state rather than from the arguments.
        if (position != 3) {
            dropDownMenu.setPositionIndicatorText(FilterCategoryUrl.instance().position, FilterCategoryUrl.instance().positionTitle);
        }
        dropDownMenu.close();
        // The filter state is read as a comma-separated string in the order distance, category,
        // sort; for example "3000,12,1" gives distance 3000, cate_id 12 and sort_id 1. Fewer than
        // three fields throws ArrayIndexOutOfBoundsException.
        String s = FilterCategoryUrl.instance().toString();
        String[] split = s.split(",");
        String distance = split[0];
        String cate_id = split[1];
        String sort_id = split[2];
        // cate_pid stays the one taken from the Intent; only the three filter values change.
        okHttp(cate_pid, cate_id, sort_id, distance);
    }


    /**
     * 网络请求  加载列表
     */
    private void okHttp(final int cate_pid, final String cate_id, final String sort_id, final String distance) {
        // Every filter change starts a fresh list. Pending replies are cancelled, paging restarts
        // at 1 and old rows are dropped before a new wrapper replaces the old one.
        page = 1;
        OkGo.getInstance().cancelTag(this);
        adapter.clearData();
        // The dialog is shown only if it is not already up, so quick reloads do not stack it; the
        // first reply, success or error, dismisses it.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        // The wrapper calls load whenever it needs another page; the final parameters are
        // captured, so every page of one wrapper uses the same filters.
        LoadMoreAdapterWrapper wrapper = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                // Reads the page field at request time and asks for ten rows per page, sending the
                // city, location and device id from SPConfig; the tag lets cancelTag drop this
                // request on reload or destroy.
                OkGo.<String>post(UrlClass.categoryDetailUrl())
                        .params("num", 10)
                        .params("page", page)
                        .params("cityname", SPConfig.city)
                        .params("longitude", SPConfig.longitude)
                        .params("latitude", SPConfig.latitude)
                        .params("device_id", SPConfig.deviceId)
                        .params("cate_pid", cate_pid)
                        .params("cate_id", cate_id)
                        .params("sort_id", sort_id)
                        .params("distance", distance)
                        .tag(CategoryDetailActivity.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Response<String> response) {
                                if (loadDialog.isShowing()) {
                                    loadDialog.dismiss();
                                }
                                callback.onFailure();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                if (loadDialog.isShowing()) {
                                    loadDialog.dismiss();
                                }
                                // Any code other than 1 reports failure and leaves page unchanged.
                                if (MyJson.getCodeJson(response.body()) == 1) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        int totalpage = jsonObject.getInt("totalpage");
                                        // Past the last page no rows are added; with totalpage 2,
                                        // pages 1 and 2 append rows and the request for page 3
                                        // reports failure.
                                        if (page > totalpage) {
                                            callback.onFailure();
                                        } else {
                                            List<CategoryDetailBean> list = gson.fromJson(jsonObject.getJSONArray("list").toString(), new TypeToken<List<CategoryDetailBean>>() {
                                            }.getType());

                                            // An empty or missing list reports failure even when
                                            // the page is within totalpage.
                                            if (list != null && list.size() > 0) {
                                                adapter.appendData(list);
                                                callback.onSuccess();
                                            } else {
                                                callback.onFailure();
                                            }
                                        }
                                        // Runs after both branches, so page also advances after
                                        // the past-the-end failure; a JSONException skips it, and
                                        // the same page is requested next time.
                                        page++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.onFailure();
                                    }
                                } else {
                                    callback.onFailure();
                                }
                            }
                        });
            }
        });

        // Setting the new wrapper detaches the previous one from the RecyclerView.
        rv.setAdapter(wrapper);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity, then clears the shared filter state,
        // which the singleton would otherwise carry into the next screen that uses it.
        OkGo.getInstance().cancelTag(this);
        FilterCategoryUrl.instance().clear();
    }
}
