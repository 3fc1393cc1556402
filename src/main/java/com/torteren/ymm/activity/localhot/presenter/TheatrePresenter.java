/*
 * Drives a paged theatre list for one category. data() resets paging when asked, then wraps the
 * fragment's adapter in a LoadMoreAdapterWrapper whose load callback fetches the next page. Each
 * parsed response appends its theatre items to the adapter and advances the shared page counter.
 * On page 1 it also delivers the banner, visit and advert sections through setHeadData. Success or
 * failure of each load is reported to the wrapper through its ILoadCallback, and every request is
 * tagged with this presenter so that onDestroy can cancel it.
 */
package com.torteren.ymm.activity.localhot.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.localhot.TheatreFragment;
import com.torteren.ymm.activity.localhot.adapter.TheatreAdapter;
import com.torteren.ymm.activity.localhot.bean.TheatreAdverBean;
import com.torteren.ymm.activity.localhot.bean.TheatreBean;
import com.torteren.ymm.activity.localhot.bean.TheatreHeadBean;
import com.torteren.ymm.activity.localhot.interfaces.ITheatrePresenter;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TheatrePresenter implements ITheatrePresenter {

    private Context context;
    private TheatreFragment fragment;
    /**
     * Next page to request, shared by every wrapper this presenter creates. It starts at 1, is
     * reset by a refresh and is advanced after each parsed response.
     */
    private int page = 1;

    public TheatrePresenter(Context context, TheatreFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void data(final int categoryId, boolean isRefresh) {
        // Loading is shown even when the method returns early; the null-adapter branch dismisses
        // it itself.
        fragment.loadShowing();
        // Declared final so the response callback appends to the same adapter that is wrapped
        // below.
        final TheatreAdapter myAdapter = fragment.getMyAdapter();
        if (myAdapter == null) {
            fragment.loadDismiss();
            return;
        }
        // A refresh restarts at page 1 and empties the adapter, so first-page items are not
        // appended after the old ones.
        if (isRefresh) {
            page = 1;
            myAdapter.clearData();
        }
        // A new wrapper is built on every call. The request is sent only when the wrapper invokes
        // load, and page is read at that moment, not when data() runs.
        LoadMoreAdapterWrapper adapterWrapper = new LoadMoreAdapterWrapper(
                myAdapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback c) {
                // Requests 10 items of the given category for the current page, with the device
                // id, coordinates and city held in SPConfig.
                OkGo.<String>get(UrlClass.theatreUrl())
                        .params("device_id", SPConfig.deviceId)
                        .params("longitude", SPConfig.longitude)
                        .params("latitude", SPConfig.latitude)
                        .params("cityname", SPConfig.city)
                        .params("page", page)
                        .params("cate_id", categoryId)
                        .params("num", 10)
                        .tag(TheatrePresenter.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Dismissed before the code check so that every success path hides
                                // loading; the error path does the same.
                                fragment.loadDismiss();
                                // A non-1 code reports failure to the wrapper without a toast, and
                                // page is not advanced.
                                if (MyJson.getCodeJson(response.body()) == 1) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject object = new JSONObject(response.body());
                                        JSONObject object_data = object.getJSONObject("data");
                                        object_data.getInt("totalpage");
                                        JSONArray array_list = object_data.getJSONArray("theatre_list");
                                        List<TheatreBean> theatreBeen = gson.fromJson(array_list.toString(),
                                                new TypeToken<List<TheatreBean>>() {
                                                }.getType());
                                        // 第一页同时带有头部数据
                                        if(page== 1){
                                            // The three header arrays are required on page 1. If
                                            // any is missing, a JSONException skips both the
                                            // header and the append, and page stays 1.
                                            JSONArray topic = object_data.getJSONArray("banner_list");
                                            JSONArray visit = object_data.getJSONArray("theatre_visit");
                                            JSONArray near_adver = object_data.getJSONArray("theatre_ad");
                                            List<TheatreHeadBean> topicBeen = gson.fromJson(topic.toString(),
                                                    new TypeToken<List<TheatreHeadBean>>() {
                                                    }.getType());
                                            List<TheatreBean> visitBeen = gson.fromJson(visit.toString(),
                                                    new TypeToken<List<TheatreBean>>() {
                                                    }.getType());
                                            List<TheatreAdverBean> near_adverBeen = gson.fromJson(near_adver.toString(),
                                                    new TypeToken<List<TheatreAdverBean>>() {
                                                    }.getType());
                                            // The first page's theatre list is passed as the first
                                            // setHeadData argument and is also appended below, so
                                            // those items reach both places.
                                            fragment.setHeadData(theatreBeen,topicBeen,visitBeen,near_adverBeen);
                                        }

                                        // A null or empty list is reported to the wrapper as a
                                        // failure instead of a success.
                                        if (theatreBeen != null && theatreBeen.size() > 0) {
                                            myAdapter.appendData(theatreBeen);
                                            c.onSuccess();
                                        } else {
                                            c.onFailure();
                                        }
                                        // The counter moves after the wrapper is notified, even
                                        // for an empty page; for example, page 3 returning no
                                        // items leaves page at 4.
                                        page++;
                                    } catch (JSONException e) {
                                        // On a parse error, page stays the same and the wrapper
                                        // is told the load failed.
                                        ToastUtils.showShort(context,"解析异常");
                                        e.printStackTrace();
                                        c.onFailure();
                                    }
                                } else {
                                    c.onFailure();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // Transport errors hide loading and report failure; page is left
                                // unchanged, so the next load asks for the same page again.
                                fragment.loadDismiss();
                                c.onFailure();
                            }
                        });
            }
        });
        // Hands the wrapper to the fragment; later page loads go through the wrapper's OnLoad
        // callback.
        fragment.setMyBaseAdapter(adapterWrapper);
    }

    @Override
    public void onDestroy() {
        // Matches the tag set on every request above, cancelling any page load still pending.
        OkGo.getInstance().cancelTag(this);
    }
}
