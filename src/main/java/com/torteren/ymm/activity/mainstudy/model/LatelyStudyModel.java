/*
 * Loads the recent-study list from the server one page at a time into a shared adapter. Each data
 * call wraps the adapter in a LoadMoreAdapterWrapper whose load hook posts one page request,
 * appends the parsed items and reports success or failure to the wrapper. The wrapper then goes to
 * the presenter for display. The page field is shared between calls and hooks. A refresh cancels
 * this model's tagged requests, resets page to 1 and clears the adapter.
 */
package com.torteren.ymm.activity.mainstudy.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.mainstudy.adapter.LatelyStudyAdapter;
import com.torteren.ymm.activity.mainstudy.bean.LatelyStudyBean;
import com.torteren.ymm.activity.mainstudy.interfaces.ILatelyStudyModel;
import com.torteren.ymm.activity.mainstudy.presenter.LatelyStudyPresenter;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LatelyStudyModel implements ILatelyStudyModel {

    private Context context;
    private LatelyStudyPresenter presenter;
    private LatelyStudyAdapter adapter;
    /**
     * Next page to request. It starts at 1, is reset by a refresh, and advances after each parsed
     * code-1 response.
     */
    private int page = 1;

    public LatelyStudyModel(Context context, LatelyStudyPresenter presenter, LatelyStudyAdapter adapter) {
        this.context = context;
        this.presenter = presenter;
        this.adapter = adapter;
    }

    @Override
    public void data(final boolean isRefresh) {
        // Shown now; dismissed when the request succeeds or fails.
        presenter.loadShow();
        if (isRefresh) {
            // Cancelling first stops a response from the earlier load from appending into the
            // cleared adapter or bumping page after the reset.
            OkGo.getInstance().cancelTag(this);
            page = 1;
            adapter.clearData();
        }
        // Built on every call. When not refreshing, page and the existing items are kept, so
        // paging continues.
        final LoadMoreAdapterWrapper wrapper = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {

            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                // The tag is this model, matching the cancelTag calls. page is read from the field
                // when load runs, and each page holds 10 items.
                OkGo.<String>post(UrlClass.latelyStudyUrl())
                        .tag(LatelyStudyModel.this)
                        .params("num", 10)
                        .params("page", page)
                        .params("phone", SPConfig.phone)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                presenter.loadDismiss();
                                // Only code 1 from MyJson.getCodeJson is parsed. Other codes
                                // report failure without moving page.
                                if (MyJson.getCodeJson(response.body()) == 1) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        int totalpage = jsonObject.getInt("totalpage");
                                        // Example: with totalpage 2, pages 1 and 2 append and page
                                        // becomes 3. The next load sends 3, 3 > 2 reports failure,
                                        // and page still advances to 4.
                                        if (page > totalpage) {
                                            callback.onFailure();
                                        } else {
                                            List<LatelyStudyBean> list = gson.fromJson(jsonObject.getJSONArray("list").toString(), new TypeToken<List<LatelyStudyBean>>() {
                                            }.getType());
                                            // A null or empty list is treated like the end of the
                                            // pages.
                                            if (list != null && list.size() > 0) {
                                                adapter.appendData(list);
                                                callback.onSuccess();
                                            } else {
                                                callback.onFailure();
                                            }
                                        }
                                        // Advances after every parsed code-1 response, including
                                        // ones that reported failure.
                                        page++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A failed request hides the indicator and reports failure,
                                // leaving page as it was.
                                presenter.loadDismiss();
                                callback.onFailure();
                            }
                        });
            }
        });
        // The presenter forwards the wrapper to the fragment's setMyAdapter.
        presenter.loadSuccessData(wrapper);
    }

    @Override
    public void onDestroy() {
        // Cancels any pending request tagged with this model.
        OkGo.getInstance().cancelTag(this);
    }
}
