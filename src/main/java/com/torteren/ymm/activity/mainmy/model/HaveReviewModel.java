/*
 * Fetches a paged list of reviewed entries for the stored phone number, ten per page, and appends
 * them to a HaveReviewAdapter. data resets paging on refresh, then wraps the adapter in a
 * LoadMoreAdapterWrapper whose load callback sends one request per call, and gives that wrapper to
 * the presenter. The page counter is shared by every load call. The loading state raised in data
 * is lowered only from the request callbacks.
 */
package com.torteren.ymm.activity.mainmy.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.mainmy.adapter.HaveReviewAdapter;
import com.torteren.ymm.activity.mainmy.bean.HaveReviewBean;
import com.torteren.ymm.activity.mainmy.interfaces.IHaveReviewModel;
import com.torteren.ymm.activity.mainmy.presenter.HaveReviewPresenter;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HaveReviewModel implements IHaveReviewModel{

    private Context context;
    private HaveReviewPresenter presenter;
    private HaveReviewAdapter adapter;
    /**
     * Next page to request, starting at 1. It is advanced after each parsed response and reset by
     * a refresh.
     */
    private int page = 1;

    public HaveReviewModel(Context context, HaveReviewPresenter presenter, HaveReviewAdapter adapter) {
        this.context = context;
        this.presenter = presenter;
        this.adapter = adapter;
    }

    @Override
    public void data(final boolean isRefresh) {
        presenter.loadShow();
        // A refresh restarts at page 1 and empties the adapter, so new rows are not appended after
        // stale ones.
        if (isRefresh) {
            page = 1;
            adapter.clearData();
        }
        // A new wrapper is built on every call. The request below runs only when the wrapper calls
        // load, not here.
        LoadMoreAdapterWrapper wrapper = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                // The tag is the outer model, not the anonymous OnLoad, so that cancelTag(this) in
                // onDestroy matches it.
                OkGo.<String>get(UrlClass.myHaveReviewUrl()).tag(HaveReviewModel.this).params("phone", SPConfig.phone).params("num", 10).params("page", page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (MyJson.getCodeJson(response.body()) == 1) {
                                    presenter.loadDismiss();
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject object = new JSONObject(response.body()).getJSONObject("data");
                                        int totalpage = object.getInt("totalpage");
                                        // Past the last page: with totalpage 3, pages 1 to 3
                                        // append rows and the request for page 4 ends here with
                                        // onFailure.
                                        if (page > totalpage) {
                                            callback.onFailure();
                                        } else {
                                            List<HaveReviewBean> beanList = gson.fromJson(object.getJSONArray("evaluation_list").toString(),
                                                    new TypeToken<List<HaveReviewBean>>() {
                                                    }.getType());
                                            if (beanList != null && beanList.size() > 0) {
                                                adapter.appendData(beanList);
                                                callback.onSuccess();
                                            } else {
                                                callback.onFailure();
                                            }
                                        }
                                        // This runs after both branches. A request past totalpage
                                        // or an empty list still moves the counter on, so page 4
                                        // becomes 5.
                                        page++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Malformed JSON or a missing key skips the increment, so
                                        // the next load asks for the same page again.
                                        callback.onFailure();
                                    }
                                } else {
                                    presenter.loadDismiss();
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // On a network or HTTP failure, loading is dismissed and the
                                // wrapper is told the load failed; page is left unchanged.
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
