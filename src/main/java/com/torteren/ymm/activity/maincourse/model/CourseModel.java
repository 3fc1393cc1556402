/*
 * Loads the course screen's content over HTTP with OkGo and passes the results to CoursePresenter.
 * The banner and recommendation requests each run once per call: the "list" array is parsed with
 * Gson and handed to the presenter, or null is handed over when the server code is not 1. data()
 * picks the offline or online list. Each list builds a LoadMoreAdapterWrapper whose load callback
 * posts one page, appends the parsed courses to the matching adapter and advances a single page
 * counter. Both lists share that counter, so refreshing either one resets it to 1.
 */
package com.torteren.ymm.activity.maincourse.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.maincourse.adapter.CourseOnlineRvAdapter;
import com.torteren.ymm.activity.maincourse.adapter.CourseUnderlineRvAdapter;
import com.torteren.ymm.activity.maincourse.bean.CourseBannerBean;
import com.torteren.ymm.activity.maincourse.bean.CourseRecommendBean;
import com.torteren.ymm.activity.maincourse.bean.OnlineCourseBean;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseBean;
import com.torteren.ymm.activity.maincourse.interfaces.ICourseModel;
import com.torteren.ymm.activity.maincourse.presenter.CoursePresenter;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseModel implements ICourseModel {
    private Context context;
    private CoursePresenter presenter;
    private CourseOnlineRvAdapter onlineRvAdapter;
    private CourseUnderlineRvAdapter underlineRvAdapter;
    /**
     * Next page number to request, starting at 1. The online and offline loaders share it; a
     * refresh resets it to 1 and each parsed page response increments it.
     */
    private int page = 1;

    /**
     * The adapters are kept so the loaders can clear and append to them directly, while the
     * presenter receives wrappers around them rather than raw lists.
     */
    public CourseModel(Context context, CoursePresenter presenter, CourseOnlineRvAdapter onlineRvAdapter, CourseUnderlineRvAdapter underlineRvAdapter) {
        this.context = context;
        this.presenter = presenter;
        this.onlineRvAdapter = onlineRvAdapter;
        this.underlineRvAdapter = underlineRvAdapter;
    }

    /**
     * Posts the device id, coordinates and city from SPConfig. On code 1 the "list" array becomes
     * a List of CourseBannerBean for the presenter. On a JSONException the stack trace is logged
     * and the presenter receives no call at all.
     */
    @Override
    public void bannerViewPagerData() {
        OkGo.<String>post(UrlClass.courseBannerUrl())
                .params("device_id", SPConfig.deviceId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .params("cityname", SPConfig.city)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // MyJson reads the status code from the body; only 1 is treated as success
                        // here.
                        int code = MyJson.getCodeJson(response.body());
                        if (1 == code) {
                            try {
                                JSONArray data = new JSONObject(response.body()).getJSONArray("list");
                                Gson gson = new Gson();
                                List<CourseBannerBean> banner = gson.fromJson(data.toString(), new TypeToken<List<CourseBannerBean>>() {
                                }.getType());
                                presenter.loadSuccessBanner(banner);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-1 code passes null to the presenter instead of a list.
                            presenter.loadSuccessBanner(null);
                        }
                    }
                });
    }

    /**
     * Uses the same parameters and parsing as the banner request, but calls the recommend URL and
     * parses into CourseRecommendBean; a non-1 code again passes null.
     */
    @Override
    public void recommendData() {
        OkGo.<String>post(UrlClass.courseRecommendUrl())
                .params("device_id", SPConfig.deviceId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .params("cityname", SPConfig.city)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = MyJson.getCodeJson(response.body());
                        if (1 == code) {
                            try {
                                JSONArray data = new JSONObject(response.body()).getJSONArray("list");
                                Gson gson = new Gson();
                                List<CourseRecommendBean> recommend = gson.fromJson(data.toString(), new TypeToken<List<CourseRecommendBean>>() {
                                }.getType());
                                presenter.loadSuccessRecommend(recommend);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            presenter.loadSuccessRecommend(null);
                        }
                    }
                });
    }

    /**
     * type 1 loads the offline list, and any other value, including 0 or a negative number, loads
     * the online list. isFirst is passed on as the refresh flag.
     */
    @Override
    public void data(boolean isFirst, int type) {
        if (1 == type) {//线下课程
            initRvUnderlineData(isFirst, type);
        } else {//线上课程
            initRvOnlineData(isFirst, type);
        }
    }

    /**
     * Cancels requests tagged with this model. In this class only the banner and recommend calls
     * carry that tag; the paged list requests are posted without one.
     */
    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
    }

    private void initRvOnlineData(final boolean isRefresh, int type) {
        // A refresh restarts from page 1 and empties the adapter before the wrapper is built, so
        // the first load refills it from scratch instead of appending after stale rows.
        if (isRefresh) {
            page = 1;
            onlineRvAdapter.clearData();
        }
        // The loading indicator is shown once here, while loadDismiss runs in onFinish after each
        // page request.
        presenter.loadShowing();
        // Page size for online courses; offline requests ask for 10.
        int num = 5;
        // Each time load is invoked, the OnLoad callback runs one page request, reads page at that
        // moment and reports the result through the given ILoadCallback.
        LoadMoreAdapterWrapper wrapper = new LoadMoreAdapterWrapper(onlineRvAdapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                OkGo.<String>post(UrlClass.courseOnlineUrl())
                        .params("device_id", SPConfig.deviceId)
                        .params("num", num)
                        .params("page", page)
                        .params("cate_id", 0)
                        .params("sort_id", 0)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                int code = MyJson.getCodeJson(response.body());
                                if (1 == code) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject data = new JSONObject(response.body()).getJSONObject("data");
                                        int totalPage = data.getInt("totalpage");
                                        // Worked case: with totalpage 2, the loads at pages 1 and
                                        // 2 append data and leave page at 3. The next load sees 3
                                        // > 2 and reports failure instead of appending.
                                        if (page > totalPage) {
                                            callback.onFailure();
                                        } else {

                                            // A missing "course_list" throws JSONException, which
                                            // is logged and ends loading.
                                            List<OnlineCourseBean> olineCourse = gson.fromJson(data.getJSONArray("course_list")
                                                    .toString(), new TypeToken<List<OnlineCourseBean>>() {
                                            }.getType());

                                            // A null or empty course_list also reports failure,
                                            // even when page is still within totalpage.
                                            if (olineCourse != null && olineCourse.size() > 0) {
                                                onlineRvAdapter.appendData(olineCourse);
                                                callback.onSuccess();
                                            } else {
                                                callback.onFailure();
                                            }
                                        }
                                        // Runs in both the past-the-end branch and the data
                                        // branch, so any parsed data object moves page forward. A
                                        // JSONException or a non-1 code skips it.
                                        page++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.onFailure();
                                    }
                                } else {
                                    // Any code other than 1 shows the server message and ends
                                    // loading; the page is not advanced.
                                    ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                                    callback.onFailure();
                                }
                            }

                            // OkGo calls onFinish after either success or error, so the refresh
                            // indicator and loading dialog are released even when the request
                            // fails.
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                presenter.loadSuccessSrlOnRefresh();
                                presenter.loadDismiss();
                            }
                        });
            }
        });
        // The presenter receives a new wrapper on every call, so each data() call rebuilds the
        // list binding.
        presenter.loadSuccessRecyclerView(wrapper);
    }

    /*
     * 线下课程
     * */
    private void initRvUnderlineData(final boolean isRefresh, int type) {
        // Same refresh rule as the online list: page goes back to 1 and the offline adapter is
        // cleared. Because page is shared, this also restarts the online paging.
        if (isRefresh) {
            page = 1;
            underlineRvAdapter.clearData();
        }
        presenter.loadShowing();
        // Each load posts one offline page of 10 with the stored coordinates and city, with
        // distance, category and sort all set to 0.
        LoadMoreAdapterWrapper wrapper = new LoadMoreAdapterWrapper(underlineRvAdapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                OkGo.<String>post(UrlClass.courseUlineUrl())
                        .params("device_id", SPConfig.deviceId)
                        .params("longitude", SPConfig.longitude)
                        .params("latitude", SPConfig.latitude)
                        .params("num", 10)
                        .params("page", page)
                        .params("distance", 0)
                        .params("cate_id", 0)
                        .params("sort_id", 0)
                        .params("city_name", SPConfig.city)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The response code is not checked. A body without a "data" object
                                // throws JSONException, which is logged and ends loading.
                                Gson gson = new Gson();
                                try {
                                    JSONObject data = new JSONObject(response.body()).getJSONObject("data");
                                    int totalPage = data.getInt("totalpage");
                                    // Same end-of-list rule as the online list. With totalpage 0,
                                    // the first load at page 1 already reports failure.
                                    if (page > totalPage) {
                                        callback.onFailure();
                                    } else {

                                        List<UlineCourseBean> olineCourse = gson.fromJson(data.getJSONArray("course_list")
                                                .toString(), new TypeToken<List<UlineCourseBean>>() {
                                        }.getType());

                                        // Parsed offline courses are appended, and a null or empty
                                        // list ends loading.
                                        if (olineCourse != null && olineCourse.size() > 0) {
                                            underlineRvAdapter.appendData(olineCourse);
                                            callback.onSuccess();
                                        } else {
                                            callback.onFailure();
                                        }
                                    }
                                    // Advances after any parsed data object, as in the online
                                    // loader.
                                    page++;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onFailure();
                                }
                            }

                            // Releases the refresh and loading indicators after each offline page,
                            // whatever the outcome.
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                presenter.loadSuccessSrlOnRefresh();
                                presenter.loadDismiss();
                            }
                        });
            }
        });
        presenter.loadSuccessRecyclerView(wrapper);
    }
}
