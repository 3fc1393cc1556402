/*
 * Loads one status filter of type-2 orders for the stored phone number, ten per page, into an
 * UnderlineListAdapter. data optionally resets paging, then wraps the adapter in a
 * LoadMoreAdapterWrapper whose load callback fetches the current page, appends the parsed
 * order_list and signals the wrapper. The wrapper goes straight to the presenter. Paging state
 * lives in the page field across calls, and onDestroy cancels requests carrying this model's tag.
 */
package com.torteren.ymm.activity.mainmy.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.mainmy.adapter.UnderlineListAdapter;
import com.torteren.ymm.activity.mainmy.bean.UnderlineBean;
import com.torteren.ymm.activity.mainmy.interfaces.IOrderUnderlineListModel;
import com.torteren.ymm.activity.mainmy.presenter.OrderUnderlineListPresenter;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUnderlineListModel implements IOrderUnderlineListModel {

    private Context context;
    private OrderUnderlineListPresenter presenter;
    /**
     * Passed as the status query parameter, alongside a fixed type of 2.
     */
    private int status;
    private UnderlineListAdapter adapter;
    /**
     * Starts at 1; moved forward after each parsed response and back to 1 on refresh.
     */
    private int page = 1;

    public OrderUnderlineListModel(Context context, OrderUnderlineListPresenter presenter, int status, UnderlineListAdapter adapter) {
        this.context = context;
        this.presenter = presenter;
        this.status = status;
        this.adapter = adapter;
    }

    @Override
    public void data(final boolean isRefresh) {
        // Loading is shown before any request; only the onSuccess and onError callbacks below
        // dismiss it.
        presenter.loadShow();
        if (isRefresh) {
            page = 1;
            // This empties the adapter so that a refresh shows only the pages fetched from now on.
            adapter.clearData();
        }
        LoadMoreAdapterWrapper wrapper = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                // The tag is the outer model so that onDestroy's cancelTag(this) finds these
                // requests.
                OkGo.<String>get(UrlClass.myOrderListUrl()).tag(OrderUnderlineListModel.this).params("phone", SPConfig.phone)
                        .params("num", 10).params("page", page).params("type", 2)
                        .params("status", status)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                presenter.loadDismiss();
                                if (MyJson.getCodeJson(response.body()) == 1) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject object = new JSONObject(response.body()).getJSONObject("data");
                                        int totalpage = object.getInt("totalpage");
                                        // Beyond the last page: with totalpage 1, the second load
                                        // lands here and reports onFailure.
                                        if (page > totalpage) {
                                            callback.onFailure();
                                        } else {
                                            List<UnderlineBean> beanList = gson.fromJson(object.getJSONArray("order_list").toString(),
                                                    new TypeToken<List<UnderlineBean>>() {
                                                    }.getType());
                                            // Rows are appended and onSuccess is called only when
                                            // at least one bean was parsed.
                                            if (beanList != null && beanList.size() > 0) {
                                                adapter.appendData(beanList);
                                                callback.onSuccess();
                                            } else {
                                                callback.onFailure();
                                            }
                                        }
                                        // This is reached after both the past-the-end and the
                                        // normal branches, so the counter rises even when nothing
                                        // was appended.
                                        page++;
                                    } catch (JSONException e) {
                                        // A JSON error leaves page as it was, so the next load
                                        // repeats the request.
                                        e.printStackTrace();
                                        callback.onFailure();
                                    }
                                } else {
                                    // A non-1 code reports failure without touching page.
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // On a transport failure the callback still dismisses loading and
                                // fails the load.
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
