/*
 * Fetches the city list from the server, groups the cities into sections keyed by their pinyin
 * value, and shows them in a sectioned list with a letter bar on the right. initView sets up the
 * title, the close button and the loading dialog, and initData needs that dialog already built.
 * initData parses the response into requestList, builds the sorted keys in pinyinList and one
 * MyCityBean per key in myCityList, and then calls setData. setData adds the list and the letter
 * bar to the root layout and wires them up. Scrolling updates the letter header, tapping a letter
 * jumps to its section, and tapping a city stores it in SPConfig.city and returns to MainActivity.
 */
package com.torteren.ymm.activity.mainhome;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.main.MainActivity;
import com.torteren.ymm.activity.mainhome.bean.CityRequestBean;
import com.torteren.ymm.activity.mainhome.bean.MyCityBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.CitySortUtils;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.view.switchcity.CitySelectListView;
import com.torteren.ymm.view.switchcity.FirstLetter;
import com.torteren.ymm.view.switchcity.SlideBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择切换城市页面
 */

public class SwitchCityActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;     //关闭
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;     //标题名称
    @BindView(R.id.tv_szm)
    TextView tvSzm;           //当前城市首字母
    /**
     * Large letter overlay. It is shown while a slide-bar letter is pressed and hidden again in
     * onClickUp.
     */
    @BindView(R.id.tv_show_szm)
    TextView tvShowSzm;
    /**
     * Root layout. setData adds the list view and the slide bar to it at runtime, and both are
     * placed below tv_szm.
     */
    @BindView(R.id.activity_city)
    RelativeLayout activityCity;

    private Dialog loadDialog;
    /**
     * Distinct pinyin keys from the response, sorted with the Chinese collator. Each key becomes
     * one section title.
     */
    private List<String> pinyinList = new ArrayList<>();
    /**
     * Raw cities parsed from the "data" array. After parsing it is replaced by the name-sorted
     * copy.
     */
    private List<CityRequestBean> requestList = new ArrayList<>();
    /**
     * One section per pinyin key, in pinyinList order. The slide bar titles and the jump offsets
     * in onCharClick both come from this list.
     */
    private List<MyCityBean> myCityList = new ArrayList<>();
    //城市展示
    private List<MyCityBean.CityItemBean> myCityItem = new ArrayList<>();
    //  首字母
    private String theText = "A";


    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_city;
    }

    @Override
    public void initView() {
        tvIncludeTitle.setText("选择城市");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog must exist before initData, which calls show on it.
        loadDialog = Config.getLoading(this);
    }

    @Override
    public void initData() {
        loadDialog.show();
        // Tagging the request with the activity lets onDestroy cancel it by tag.
        OkGo.<String>get(UrlClass.switchCity())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before parsing, so a JSONException below still
                        // leaves it closed.
                        loadDialog.dismiss();
                        //处理服务器返回结果
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // The body must be an object with a "data" array. If that key is
                            // missing, getJSONArray throws, the catch below swallows it, and no
                            // list is shown.
                            JSONArray jsonArray = object.getJSONArray("data");
                            Gson gson = new Gson();
                            requestList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CityRequestBean>>() {
                            }.getType());
                            //城市处理详细
                            for (int i = 0; i < requestList.size(); i++) {
                                //判断pinyinList中是否包含pinyin
                                if (!pinyinList.contains(requestList.get(i).getPinyin())) {
                                    // The contains check keeps the keys unique. For example,
                                    // cities keyed "B", "A", "B" give ["B", "A"], which the sort
                                    // below turns into ["A", "B"].
                                    pinyinList.add(requestList.get(i).getPinyin());
                                }
                            }
                            Collections.sort(pinyinList, Collator.getInstance(Locale.CHINA));
                            // Sorting the cities by name first means each section lists its cities
                            // in that order, because the inner loop below keeps requestList order.
                            requestList = CitySortUtils.listToSortByName(requestList);
                            //填充数据
                            for (int i = 0; i < pinyinList.size(); i++) {
                                List<MyCityBean.CityItemBean> cityList = new ArrayList<>();
                                // Scans every city for every key, so the cost is keys × cities.
                                // With keys ["A", "B"], a city keyed "B" lands only in the second
                                // section.
                                for (int j = 0; j < requestList.size(); j++) {
                                    if (TextUtils.equals(pinyinList.get(i), requestList.get(j).getPinyin())) {
                                        CityRequestBean bean = requestList.get(j);
                                        cityList.add(new MyCityBean.CityItemBean(bean.getId(), bean.getName(), bean.getLongitude(), bean.getLatitude()));
                                    }
                                }
                                myCityList.add(new MyCityBean(pinyinList.get(i), cityList));
                            }

                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadDialog.dismiss();
                    }

                });
    }

    /**
     * Builds the list and the letter bar in code and connects them. It runs only after myCityList
     * is complete.
     */
    private void setData() {

        final CitySelectListView selectListView = new CitySelectListView(this);
        activityCity.addView(selectListView);
        // addView has already given the view RelativeLayout params from its parent, so this cast
        // holds. Changing that same object sets the size and the rules.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectListView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_szm);
        selectListView.setData(myCityList);

        SlideBar slideBar = new SlideBar(this);
        activityCity.addView(slideBar);
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) slideBar.getLayoutParams();
        // This width is in raw pixels, not dp.
        relativeLayoutParams.width = 80;
        relativeLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.tv_szm);
        // The bar titles follow myCityList order, so each letter matches a section title that
        // onCharClick searches for.
        ArrayList<String> slideList = new ArrayList<>();
        for (int i = 0; i < myCityList.size(); i++) {
            slideList.add(myCityList.get(i).getTitle());
        }
        slideBar.getTitles(slideList);

        //listView的点击监听
        selectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes the adapter's data directly, and the string at that
                // position becomes the selected city.
                SPConfig.city = ((CitySelectListView.MyAdapter) selectListView.getAdapter()).getData().get(i);

                Intent intent = new Intent(SwitchCityActivity.this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the back stack, the activities
                // above it are removed. This one is also finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }
        });

        //listView 的滑动监听
        selectListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // This guard skips the update when the first visible index is past the adapter
                // data. For example, with empty data the index is 0 and the size is 0.
                if (i >= ((CitySelectListView.MyAdapter) selectListView.getAdapter()).getData().size()) {
                    return;
                }
                // The header letter comes from the first character of the first visible row's
                // string, converted by FirstLetter.
                char firstLetter = ((CitySelectListView.MyAdapter) selectListView.getAdapter()).
                        getData().get(i).toCharArray()[0];
                theText = FirstLetter.getFirstLetter(firstLetter);
                tvSzm.setText(theText);
            }
        });

        slideBar.setOnSlideBarCharSelectListener(new SlideBar.OnSlideBarCharSelectListener() {
            @Override
            public void onCharClick(String str) {
                tvShowSzm.setText(str);
                tvShowSzm.setVisibility(View.VISIBLE);
                tvSzm.setText(str);
                // Finds the section whose title equals the tapped letter. If no title matches,
                // position stays 0 and the list jumps to the top.
                int position = 0;
                //需要选择的数据的index
                for (int i = 0; i < myCityList.size(); i++) {
                    if (myCityList.get(i).getTitle().equals(str)) {
                        position = i;
                    }
                }
                int positions = 0;
                //在选择index之前的所有数据条目
                for (int i = 0; i < position; i++) {
                    myCityItem = myCityList.get(i).getItems();
                    positions += myCityItem.size();
                }
                selectListView.setSelection(positions);
            }

            @Override
            public void onClickUp() {
                tvShowSzm.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged city request, so its callback does not run against a destroyed
        // activity.
        OkGo.getInstance().cancelTag(this);
    }

}
