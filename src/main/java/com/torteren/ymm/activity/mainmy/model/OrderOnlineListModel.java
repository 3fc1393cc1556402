/*
 * Loads one status tab of type-1 orders for the stored phone number, ten per page, into an
 * OrderOnlineListAdapter. data optionally resets to page 1, then builds a LoadMoreAdapterWrapper
 * whose load callback requests the current page and hands the wrapper to the presenter. Each
 * response dismisses loading, appends the parsed order_list, and reports success or failure back
 * through the wrapper's callback. onDestroy cancels any request tagged with this model.
 */
package com.torteren.ymm.activity.mainmy.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.mainmy.adapter.OrderOnlineListAdapter;
import com.torteren.ymm.activity.mainmy.bean.OnlineListBean;
import com.torteren.ymm.activity.mainmy.interfaces.IOrderOnlineListModel;
import com.torteren.ymm.activity.mainmy.presenter.OrderOnlineListPresenter;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderOnlineListModel implements IOrderOnlineListModel {

    private Context context;
    private OrderOnlineListPresenter presenter;
    /**
     * Sent as the status parameter of every request, so it selects which orders this list shows.
     */
    private int pos;
    private OrderOnlineListAdapter adapter;
    /**
     * Page counter shared by all load calls on this model, reset only by a refresh.
     */
    private int page = 1;

    public OrderOnlineListModel(Context context, OrderOnlineListPresenter presenter, int pos, OrderOnlineListAdapter adapter) {
        this.context = context;
        this.presenter = presenter;
        this.pos = pos;
        this.adapter = adapter;
    }

    @Override
    public void data(final boolean isRefresh) {
        presenter.loadShow();
        if (isRefresh) {
            page = 1;
            // Clearing here together with page = 1 keeps the adapter rows and the page counter in
            // step.
            adapter.clearData();
        }
        // The wrapper's load callback, not data, issues the request; each call fetches whatever
        // page currently holds.
        LoadMoreAdapterWrapper wrapper = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                // OrderOnlineListModel.this is used because a bare this here is the OnLoad, and
                // onDestroy cancels by the model tag.
                OkGo.<String>get(UrlClass.myOrderListUrl()).tag(OrderOnlineListModel.this).params("phone", SPConfig.phone)
                        .params("num", 10).params("page", page).params("type", 1).params("status", pos)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Loading is dismissed for every response, whatever its code,
                                // before the body is checked.
                                presenter.loadDismiss();
                                if (MyJson.getCodeJson(response.body()) == 1) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject object = new JSONObject(response.body()).getJSONObject("data");
                                        int totalpage = object.getInt("totalpage");
                                        // Once page passes totalpage the wrapper gets onFailure.
                                        // With totalpage 2, the third load fails here.
                                        if (page > totalpage) {
                                            callback.onFailure();
                                        } else {
                                            List<OnlineListBean> beanList = gson.fromJson(object.getJSONArray("order_list").toString(),
                                                    new TypeToken<List<OnlineListBean>>() {
                                                    }.getType());
                                            // A null or empty order_list on a valid page is also
                                            // reported as a failure rather than a success.
                                            if (beanList != null && beanList.size() > 0) {
                                                adapter.appendData(beanList);
                                                callback.onSuccess();
                                            } else {
                                                callback.onFailure();
                                            }
                                        }
                                        // This increments after the past-the-end branch too, so
                                        // each further load asks for a still higher page.
                                        page++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.onFailure();
                                    }
                                } else {
                                    // Any code other than 1 is treated as a failure and page stays
                                    // unchanged.
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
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
