/*
 * Pages a short-video list for one category into a ShotVideoAdapter through a
 * LoadMoreAdapterWrapper. data builds the wrapper and hands it to the presenter. Each time the
 * wrapper asks for more, its OnLoad sends a GET for the current page, appends the parsed
 * ShotVideoBean items to the adapter, and reports success or failure through the wrapper's
 * callback. The page counter lives on the model, so it carries over to later wrappers until a
 * refresh resets it. Requests are tagged with the model, so refresh and onDestroy can cancel any
 * that are still in flight.
 */
package com.torteren.ymm.activity.mainhome.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.mainhome.adapter.ShotVideoAdapter;
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.activity.mainhome.interfaces.IShotVideoFragmentModel;
import com.torteren.ymm.activity.mainhome.presenter.ShotVideoFragmentPresenter;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShotVideoFragmentModel implements IShotVideoFragmentModel {
    private Context context;
    private ShotVideoFragmentPresenter presenter;

    /**
     * pos is sent as order_id and passed to setTotalPage; page is the next page to request and
     * starts at 1.
     */
    private int pos, page = 1;
    private ShotVideoAdapter adapter;

    public ShotVideoFragmentModel(Context context, ShotVideoFragmentPresenter presenter, int pos, ShotVideoAdapter adapter) {
        this.context = context;
        this.presenter = presenter;
        this.pos = pos;
        this.adapter = adapter;
    }

    @Override
    public void data(boolean refresh) {
        presenter.loadShow();
        // Pending requests are cancelled first so that a late response for an old page cannot
        // append into the cleared adapter; loading then restarts from page 1.
        if (refresh) {
            OkGo.getInstance().cancelTag(this);
            page = 1;
            adapter.clearData();
        }
        LoadMoreAdapterWrapper loadMoreAdapterWrapper = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                OkGo.<String>get(UrlClass.shotVideoUrl())
                        .tag(ShotVideoFragmentModel.this)
                        .params("device_id", SPConfig.deviceId)
                        .params("phone", SPConfig.phone)
                        .params("order_id", pos)
                        .params("num", 10)
                        .params("page", page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                presenter.loadDismiss();
                                Gson gson = new Gson();
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    int totalPage = data.getInt("totalpage");
                                    adapter.setTotalPage(totalPage, pos);
                                    // Asking past the last page tells the wrapper that nothing
                                    // more exists; e.g. with totalpage 3 and page 4 it reports
                                    // failure without reading post_list.
                                    if (page > totalPage) {
                                        callback.onFailure();
                                    } else {
                                        String postList = data.getJSONArray("post_list").toString();
                                        List<ShotVideoBean> list = gson.fromJson(postList, new TypeToken<List<ShotVideoBean>>() {
                                        }.getType());
                                        // An empty or null post_list is also reported as failure,
                                        // so the wrapper stops asking for more.
                                        if (list != null && list.size() > 0) {
                                            adapter.appendData(list);
                                            callback.onSuccess();
                                        } else {
                                            callback.onFailure();
                                        }
                                    }
                                    // This runs after both branches; with totalpage 3, a response
                                    // for page 3 moves page to 4, and the next load takes the
                                    // past-the-end branch.
                                    page++;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // A network error also hides the loading indicator shown by data,
                                // and page stays unchanged.
                                presenter.loadDismiss();
                                callback.onFailure();
                            }
                        });
            }
        });

        // The view receives the wrapper, and pages are fetched only when the wrapper calls load.
        presenter.loadSuccessData(loadMoreAdapterWrapper);
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
    }
}
