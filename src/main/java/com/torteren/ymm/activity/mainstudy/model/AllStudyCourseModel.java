/*
 * Loads the all-courses list from the server one page at a time and feeds the items into a shared
 * adapter. Each data call wraps that adapter in a LoadMoreAdapterWrapper. The wrapper's load hook
 * posts one page request, appends the parsed items and reports success or failure to the wrapper's
 * callback. The wrapper then goes to the presenter for display. The page field is shared by every
 * call and hook. A refresh cancels this model's tagged requests, resets page to 1 and clears the
 * adapter.
 */
package com.torteren.ymm.activity.mainstudy.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.mainstudy.adapter.AllStudyCourseAdapter;
import com.torteren.ymm.activity.mainstudy.bean.AllStudyCourseBean;
import com.torteren.ymm.activity.mainstudy.interfaces.IAllStudyCourseModel;
import com.torteren.ymm.activity.mainstudy.presenter.AllStudyCoursePresenter;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllStudyCourseModel implements IAllStudyCourseModel {

    private Context context;
    private AllStudyCoursePresenter presenter;
    private AllStudyCourseAdapter adapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 by a refresh, and advances after each
     * parsed response with code 1.
     */
    private int page = 1;

    public AllStudyCourseModel(Context context, AllStudyCoursePresenter presenter, AllStudyCourseAdapter adapter) {
        this.context = context;
        this.presenter = presenter;
        this.adapter = adapter;
    }

    @Override
    public void data(final boolean isRefresh) {
        // The loading indicator shows here but is dismissed only when the request finishes.
        presenter.loadShow();
        if (isRefresh) {
            // Cancelling requests tagged with this model before the reset keeps an older page's
            // response from appending to the cleared list or advancing page past the new start.
            OkGo.getInstance().cancelTag(this);
            page = 1;
            adapter.clearData();
        }
        // A new wrapper is built on every call, refresh or not. Without a refresh, page and the
        // adapter's items carry over, so loading resumes where it stopped.
        final LoadMoreAdapterWrapper wrapper = new LoadMoreAdapterWrapper(adapter, new LoadMoreAdapterWrapper.OnLoad() {

            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                // Asks for 10 items per page. page is read from the field each time load runs, not
                // when the wrapper was built. The tag ties the request to this model so
                // cancelTag(this) can find it.
                OkGo.<String>post(UrlClass.allStudyCourseUrl())
                        .params("num", 10)
                        .params("page", page)
                        .params("phone", SPConfig.phone)
                        .tag(AllStudyCourseModel.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // Errors dismiss the indicator and report failure to the wrapper,
                                // leaving page unchanged.
                                presenter.loadDismiss();
                                callback.onFailure();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                presenter.loadDismiss();
                                // Only a code of 1 from MyJson.getCodeJson is parsed. Any other
                                // code reports failure and leaves page unchanged.
                                if (MyJson.getCodeJson(response.body()) == 1) {
                                    //全部课程
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        int totalpage = jsonObject.getInt("totalpage");
                                        // Past the last page the server reports, the wrapper is
                                        // told to fail instead of appending. Example: with
                                        // totalpage 3, pages 1 to 3 load and page reaches 4. The
                                        // next load sends 4, 4 > 3 fails, and page still moves to
                                        // 5.
                                        if (page > totalpage) {
                                            callback.onFailure();
                                        } else {
                                            List<AllStudyCourseBean> list = gson.fromJson(jsonObject.getJSONArray("list").toString(), new TypeToken<List<AllStudyCourseBean>>() {
                                            }.getType());
                                            // A null or empty list also reports failure, just as
                                            // the end of the pages does.
                                            if (list != null && list.size() > 0) {
                                                adapter.appendData(list);
                                                callback.onSuccess();
                                            } else {
                                                callback.onFailure();
                                            }
                                        }
                                        // Runs after every parsed code-1 response, whether items
                                        // were appended or failure was reported.
                                        page++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    callback.onFailure();
                                }
                            }
                        });
            }
        });
        // The presenter passes the wrapper on to the fragment through setMyAdapter.
        presenter.loadSuccessData(wrapper);
    }

    @Override
    public void onDestroy() {
        // Cancels any in-flight request tagged with this model.
        OkGo.getInstance().cancelTag(this);
    }
}
