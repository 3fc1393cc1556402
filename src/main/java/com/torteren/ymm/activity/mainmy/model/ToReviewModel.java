/*
 * Fetches the list of entries awaiting review for the stored phone number, ten per page, into a
 * ToReviewAdapter. data resets paging on refresh, creates a LoadMoreAdapterWrapper whose load
 * callback performs the request, and passes that wrapper to the presenter. Every response
 * dismisses loading. A code of 1 with a valid page appends the order_list beans, and everything
 * else reports failure to the wrapper. onDestroy cancels outstanding requests by this model's tag.
 */
package com.torteren.ymm.activity.mainmy.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.mainmy.adapter.ToReviewAdapter;
import com.torteren.ymm.activity.mainmy.bean.ToReviewBean;
import com.torteren.ymm.activity.mainmy.interfaces.IToReviewModel;
import com.torteren.ymm.activity.mainmy.presenter.ToReviewPresenter;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ToReviewModel implements IToReviewModel {

    private Context context;
    private ToReviewPresenter presenter;
    private ToReviewAdapter adapter;
    /**
     * Current page to fetch. It is shared across load calls, reset by a refresh and incremented
     * after parsing.
     */
    private int page = 1;

    public ToReviewModel(Context context, ToReviewPresenter presenter, ToReviewAdapter adapter) {
        this.context = context;
        this.presenter = presenter;
        this.adapter = adapter;
    }

    @Override
    public void data(final boolean isRefresh) {
        // Loading shown here is cleared only inside the request callbacks.
        presenter.loadShow();
        if (isRefresh) {
            page = 1;
            // A refresh discards existing rows before the wrapper starts loading again from page
            // 1.
            adapter.clearData();
        }
        LoadMoreAdapterWrapper wrapper = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                // This request runs each time the wrapper calls load. The tag is the outer model
                // so that cancelTag(this) in onDestroy reaches it.
                OkGo.<String>get(UrlClass.myToReviewUrl()).params("phone", SPConfig.phone)
                        .tag(ToReviewModel.this)
                        .params("num", 10).params("page", page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Dismissed for every response, successful or not, before the code
                                // is inspected.
                                presenter.loadDismiss();
                                if (MyJson.getCodeJson(response.body()) == 1) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject object = new JSONObject(response.body()).getJSONObject("data");
                                        int totalpage = object.getInt("totalpage");
                                        // With totalpage 4, the fifth load reports onFailure here
                                        // instead of appending anything.
                                        if (page > totalpage) {
                                            callback.onFailure();
                                        } else {
                                            List<ToReviewBean> beanList = gson.fromJson(object.getJSONArray("order_list").toString(),
                                                    new TypeToken<List<ToReviewBean>>() {
                                                    }.getType());
                                            // An empty or null list on an existing page also ends
                                            // as a failure.
                                            if (beanList != null && beanList.size() > 0) {
                                                adapter.appendData(beanList);
                                                callback.onSuccess();
                                            } else {
                                                callback.onFailure();
                                            }
                                        }
                                        // This runs for both branches, so after a past-the-end
                                        // response page keeps growing on each further load.
                                        page++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Malformed JSON fails the load and leaves page unchanged.
                                        callback.onFailure();
                                    }
                                } else {
                                    // A code other than 1 fails the load with page unchanged.
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // On a network or HTTP error, loading is dismissed and the wrapper
                                // is told the load failed.
                                presenter.loadDismiss();
                                callback.onFailure();
                            }

                        });
            }
        });
        presenter.loadSuccessData(wrapper);
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
    }
}
