/*
 * Builds the theatre screen as one tab per category fetched from the server. initView makes the
 * pager adapter and the empty lists, then okgoTitleHttp sends the device id, coordinates and city
 * held in SPConfig. On a good reply each category adds a title and a TheatreFragment carrying its
 * id. The adapter then gets both lists, the search bar is shown and the tab layout is linked to
 * the pager. The search bar opens TheatreSearchActivity, and onDestroy cancels the pending
 * request.
 */
package com.torteren.ymm.activity.localhot;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.adapter.TheatreVpAdapter;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TheatreActivity extends BaseActvity {

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    private TheatreVpAdapter myPageAdapter;
    /**
     * dataList and titleList run in parallel: the fragment at index i belongs to the tab titled by
     * titleList at index i.
     */
    private ArrayList<Fragment> dataList;
    private ArrayList<String> titleList;
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_theatre;
    }

    @Override
    public void initView() {
        context = this;

        myPageAdapter = new TheatreVpAdapter(getSupportFragmentManager());
        dataList = new ArrayList<>();
        titleList = new ArrayList<>();

        okgoTitleHttp();

    }

    @Override
    public void initData() {
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,TheatreSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void okgoTitleHttp() {
        OkGo.<String>get(UrlClass.theatreCategoryUrl())
                .params("device_id", SPConfig.deviceId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .params("cityname", SPConfig.city)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                JSONArray data = object.getJSONArray("data");
                                // For data [{id:5,name:"A"},{id:7,name:"B"}] this yields titles A
                                // and B, with fragments for categories 5 and 7.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject object1 = (JSONObject) data.get(i);
                                    titleList.add(object1.getString("name"));
                                    int categoryId = object1.getInt("id");

                                    dataList.add(new TheatreFragment().setFragmentId(categoryId));
                                }
                                // The lists are handed over first and the adapter is set on the
                                // pager. Only then is the tab layout linked to the pager.
                                myPageAdapter.setData(titleList, dataList);
                                rlSearch.setVisibility(View.VISIBLE);
                                vp.setAdapter(myPageAdapter);
                                xTablayout.setupWithViewPager(vp);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any code other than 1 shows the server's message as a toast and
                            // builds no tabs.
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the category request tagged with this activity if it is still pending.
        OkGo.getInstance().cancelTag(this);
    }

}
