/*
 * Loads the home screen's sections and its two paged lists from the server with OkGo POST
 * requests, and hands the results to HomePagePresenter. Each section method sends device and
 * location values from SPConfig. When MyJson reports code 1, it parses the body with org.json and
 * Gson and calls the matching loadSuccess method; every section except gridViewData passes null
 * for any other code. The store and course lists share one page counter and one generation
 * counter, listGen. Clearing either list resets the page to 1 and bumps the generation, so late
 * replies are dropped. Every request is tagged with this instance, so onDestory cancels them
 * together.
 */
package com.torteren.ymm.activity.mainhome.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torteren.ymm.activity.mainhome.adapter.SelectCourseAdapter;
import com.torteren.ymm.activity.mainhome.adapter.SelectStoreAdapter;
import com.torteren.ymm.activity.mainhome.bean.DialyRecommendBean;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;
import com.torteren.ymm.activity.mainhome.bean.HomeCourseBean;
import com.torteren.ymm.activity.mainhome.bean.HomeLocalHotBean;
import com.torteren.ymm.activity.mainhome.bean.HomeOnlineVideoBean;
import com.torteren.ymm.activity.mainhome.bean.HomeStoreBean;
import com.torteren.ymm.activity.mainhome.bean.HomeTheatreBean;
import com.torteren.ymm.activity.mainhome.bean.SeniorExpertBean;
import com.torteren.ymm.activity.mainhome.bean.TopRecommendBean;
import com.torteren.ymm.activity.mainhome.interfaces.IHomePageModel;
import com.torteren.ymm.activity.mainhome.presenter.HomePagePresenter;
import com.torteren.ymm.activity.mainmy.bean.HomeBannerBean;
import com.torteren.ymm.base.LoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageModel implements IHomePageModel {
    /**
     * Used only for the error toast in gridViewData.
     */
    private Context context;
    private HomePagePresenter homePagePresenter;
    /**
     * Next page to request for whichever list is loading. Store and course loads share it; it
     * resets to 1 on clear and advances after each parsed code-1 reply.
     */
    private int page = 1;
    /**
     * Generation of the paged lists. Each clear increments it, and a reply whose captured
     * generation differs is ignored without touching the adapters or the load callback.
     */
    private int listGen;
    private SelectStoreAdapter selectStoreAdapter;
    private SelectCourseAdapter selectCourseAdapter;

    /**
     * The adapters are stored as passed in, so clearData and appendData below act on the caller's
     * instances.
     */
    public HomePageModel(Context context, HomePagePresenter homePagePresenter, SelectStoreAdapter selectStoreAdapter, SelectCourseAdapter selectCourseAdapter) {
        this.context = context;
        this.homePagePresenter = homePagePresenter;
        this.selectStoreAdapter = selectStoreAdapter;
        this.selectCourseAdapter = selectCourseAdapter;
    }


    /**
     * 轮播图
     **/
    @Override
    public void bannerViewPagerData() {
        // Sends city name and coordinates. The tag lets onDestory cancel this request along with
        // all the others.
        OkGo.<String>post(UrlClass.homePageBannerUrl())
                .params("device_id", SPConfig.deviceId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .params("cityname", SPConfig.city)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int codeJson = MyJson.getCodeJson(response.body());
                        if (codeJson == 1) {
                            try {
                                // The body is parsed again with org.json to pull out the "list"
                                // array, and Gson then maps that array's text to beans.
                                JSONObject object = new JSONObject(response.body());
                                JSONArray array = object.getJSONArray("list");
                                Gson gson = new Gson();
                                List<HomeBannerBean> list = gson.fromJson(array.toString(), new TypeToken<List<HomeBannerBean>>() {
                                }.getType());
                                homePagePresenter.loadSuccessBanner(list);
                            } catch (JSONException e) {
                                // A body that fails to parse is only logged, and the presenter is
                                // not called at all for that request.
                                e.printStackTrace();
                            }
                        } else {
                            // Any code other than 1 still calls the presenter, with null instead
                            // of a list.
                            homePagePresenter.loadSuccessBanner(null);
                        }
                    }
                });
    }

    /**
     * 最新推荐
     **/
    @Override
    public void topRecommendData() {
        OkGo.<String>post(UrlClass.topRecommendUrl())
                .params("device_id", SPConfig.deviceId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .params("cityname", SPConfig.city)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int codeJson = MyJson.getCodeJson(response.body());
                        if (codeJson == 1) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                // Here "list" holds a single object rather than an array, so it
                                // maps to one TopRecommendBean.
                                JSONObject array = object.getJSONObject("list");
                                Gson gson = new Gson();
                                TopRecommendBean bean = gson.fromJson(array.toString(), TopRecommendBean.class);
                                homePagePresenter.loadSuccessTopRecommend(bean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            homePagePresenter.loadSuccessTopRecommend(null);
                        }
                    }
                });
    }

    /**
     * 分类目录
     **/
    @Override
    public void gridViewData() {
        // Like onlineVideoData, this request sends no cityname.
        OkGo.<String>post(UrlClass.homeCategoryBean())
                .params("device_id", SPConfig.deviceId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int codeJson = MyJson.getCodeJson(response.body());
                        if (codeJson == 1) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                JSONArray array = object.getJSONArray("list");
                                Gson gson = new Gson();
                                List<HomeCategoryBean> list = gson.fromJson(array.toString(), new TypeToken<List<HomeCategoryBean>>() {
                                }.getType());
                                homePagePresenter.loadSuccessGridView(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A failed code shows the server's message as a toast instead of
                            // calling the presenter. So loadSuccessGridView is called only with a
                            // parsed list.
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }

    /**
     * 剧场数据
     **/
    @Override
    public void theatreData() {
        OkGo.<String>post(UrlClass.theatreUrl())
                .params("device_id", SPConfig.deviceId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .params("cityname", SPConfig.city)
                .params("page", 1)
                .params("num", 6)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int codeJson = MyJson.getCodeJson(response.body());
                        if (codeJson == 1) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                // Theatre items sit under data.theatre_list, not a top-level
                                // "list".
                                JSONObject jsonObject = object.getJSONObject("data");
                                JSONArray jsonArray = jsonObject.getJSONArray("theatre_list");
                                Gson gson = new Gson();
                                // Gson builds a List type as an ArrayList, which lets the result
                                // be assigned to an ArrayList variable.
                                ArrayList<HomeTheatreBean> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<HomeTheatreBean>>() {
                                }.getType());
                                // An empty list is reported as null, the same as a failed code.
                                // For example, a theatre_list of [] leads to
                                // loadSuccessTheatre(null).
                                if (list.size() > 0) {
                                    homePagePresenter.loadSuccessTheatre(list);
                                } else {
                                    homePagePresenter.loadSuccessTheatre(null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            homePagePresenter.loadSuccessTheatre(null);
                        }

                    }
                });
    }

    /**
     * 在线视频数据
     **/
    @Override
    public void onlineVideoData() {
        // Sends no cityname, like gridViewData.
        OkGo.<String>post(UrlClass.homeOnlineVideoUrl())
                .params("device_id", SPConfig.deviceId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int codeJson = MyJson.getCodeJson(response.body());
                        if (codeJson == 1) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                JSONArray array = object.getJSONArray("list");
                                Gson gson = new Gson();
                                List<HomeOnlineVideoBean> list = gson.fromJson(array.toString(), new TypeToken<List<HomeOnlineVideoBean>>() {
                                }.getType());
                                homePagePresenter.loadSuccessOnlineVideo(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            homePagePresenter.loadSuccessOnlineVideo(null);
                        }
                    }
                });
    }

    /***
     * 本地热点
     */
    @Override
    public void localHot() {
        OkGo.<String>post(UrlClass.homeLocalHotUrl())
                .params("device_id", SPConfig.deviceId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .params("cityname", SPConfig.city)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = MyJson.getCodeJson(response.body());
                        if (code == 1) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                Gson gson = new Gson();
                                // Hot items come from the top-level "data" array, not "list".
                                List<HomeLocalHotBean> list = gson.fromJson(object.getJSONArray("data").toString(), new TypeToken<List<HomeLocalHotBean>>() {
                                }.getType());
                                homePagePresenter.loadSuccessLocalHot(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            homePagePresenter.loadSuccessLocalHot(null);
                        }
                    }
                });
    }

    /**
     * 每日推荐的数据
     **/
    @Override
    public void dialyRecommendData() {
        // Same request shape and null-on-failure handling as the banner, reading the top-level
        // "list" array.
        OkGo.<String>post(UrlClass.dialyRecommendUrl())
                .params("device_id", SPConfig.deviceId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .params("cityname", SPConfig.city)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int codeJson = MyJson.getCodeJson(response.body());
                        if (codeJson == 1) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                JSONArray array = object.getJSONArray("list");
                                Gson gson = new Gson();
                                List<DialyRecommendBean> list = gson.fromJson(array.toString(), new TypeToken<List<DialyRecommendBean>>() {
                                }.getType());
                                homePagePresenter.loadSuccessDialyRecommend(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            homePagePresenter.loadSuccessDialyRecommend(null);
                        }
                    }
                });
    }

    /**
     * 资深专家的数据
     **/
    @Override
    public void seniorExpertData() {
        // Same request shape as the daily recommendations. The parsed "list" array goes to
        // loadSuccessSeniorExpert, and any other code sends null.
        OkGo.<String>post(UrlClass.seniorExpertUrl())
                .params("device_id", SPConfig.deviceId)
                .params("longitude", SPConfig.longitude)
                .params("latitude", SPConfig.latitude)
                .params("cityname", SPConfig.city)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int codeJson = MyJson.getCodeJson(response.body());
                        if (codeJson == 1) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                JSONArray array = object.getJSONArray("list");
                                Gson gson = new Gson();
                                List<SeniorExpertBean> list = gson.fromJson(array.toString(), new TypeToken<List<SeniorExpertBean>>() {
                                }.getType());
                                homePagePresenter.loadSuccessSeniorExpert(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            homePagePresenter.loadSuccessSeniorExpert(null);
                        }
                    }
                });
    }

    /***
     * 混合RV的数据刷新
     */
    @Override
    public void recyclerViewData(String name, int page, boolean clear) {
        // The page argument only picks the list here; it is not the page counter. A value of 1
        // loads stores and any other value loads courses. For example, recyclerViewData(name, 2,
        // true) clears the course list and resets the shared page field to 1.
        if (page == 1) {
            initRvStoreData(clear, page);
        } else {
            initRvCourseData(clear);
        }
    }

    //精选门店
    private void initRvStoreData(boolean clear, int page) {
        // Clearing bumps listGen first, so any store or course reply still in flight is dropped
        // when it arrives. It then restarts paging at 1 and empties the store adapter. Without
        // clear, paging continues from the current shared page value, whichever list advanced it.
        if (clear) {
            listGen++;
            this.page = 1;
            selectStoreAdapter.clearData();
        }
        // Shown before the wrapper exists. onFinish of a list request calls loadDismiss.
        homePagePresenter.loadShowing();
        // A new wrapper is built around the same adapter on every call. Each path of a request
        // below ends in exactly one callback.onSuccess or onFailure, except a stale reply, which
        // calls neither.
        LoadMoreAdapterWrapper adapterWrapper = new LoadMoreAdapterWrapper(selectStoreAdapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                // The generation is read when the request is sent, so a clear between sending and
                // the reply makes that reply stale.
                final int gen = listGen;
                // The request reads HomePageModel.this.page because the plain name page here is
                // the method parameter, which is 1 from both callers. The field is what advances
                // from page to page.
                OkGo.<String>post(UrlClass.homeSelectStoreUrl())
                        .params("device_id", SPConfig.deviceId)
                        .params("longitude", SPConfig.longitude)
                        .params("latitude", SPConfig.latitude)
                        .params("num", 10)
                        .params("page", HomePageModel.this.page)
                        .params("cityname", SPConfig.city)
                        .tag(HomePageModel.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // A stale reply returns before any adapter change or callback.
                                // OkGo still runs onFinish afterwards, so the refresh and loading
                                // state are still reset.
                                if (gen != listGen) {
                                    return;
                                }
                                int codeJson = MyJson.getCodeJson(response.body());
                                if (codeJson == 1) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject object = new JSONObject(response.body());
                                        // totalpage is the server's page count, and a request past
                                        // it means the list is exhausted. For example, with
                                        // totalpage 3, pages 1 to 3 append rows and the reply for
                                        // page 4 reports failure.
                                        int totalpage = object.getInt("totalpage");
                                        if (HomePageModel.this.page > totalpage) {
                                            callback.onFailure();
                                        } else {
                                            JSONArray array = object.getJSONArray("list");
                                            List<HomeStoreBean> list = gson.fromJson(array.toString(), new TypeToken<List<HomeStoreBean>>() {
                                            }.getType());
                                            // A page within range that has no rows is also treated
                                            // as the end of the list.
                                            if (list == null || list.size() <= 0) {
                                                callback.onFailure();
                                            } else {
                                                selectStoreAdapter.appendData(list);
                                                callback.onSuccess();
                                            }
                                        }
                                        // The counter advances after every parsed code-1 reply,
                                        // including the past-the-end and empty cases; after the
                                        // page-4 reply above it reads 5. A parse error or another
                                        // code skips this line, so the same page is requested
                                        // again next time.
                                        HomePageModel.this.page = HomePageModel.this.page + 1;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A body that fails to parse, for instance one without
                                        // totalpage, reports failure and leaves the page
                                        // unchanged.
                                        callback.onFailure();
                                    }
                                } else {
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // Network or HTTP errors also end the load as a failure, without
                                // advancing the page.
                                callback.onFailure();
                            }

                            @Override
                            public void onFinish() {
                                // Runs after every reply or error, stale or not, so the
                                // pull-to-refresh state and the loading indicator are reset once
                                // per request.
                                super.onFinish();
                                homePagePresenter.loadSuccessSrlOnRefresh();
                                homePagePresenter.loadDismiss();
                            }
                        });
            }
        });
        // The presenter receives the fresh wrapper. Rows already in the adapter stay unless clear
        // was set.
        homePagePresenter.loadSuccessRecyclerView(adapterWrapper);
    }

    //切换rb选择
    @Override
    public void switchRbSelect(boolean isStore) {
        // Switching always clears: it bumps listGen, resets the shared page to 1 and empties the
        // chosen adapter. The adapter of the other list is left as it is.
        if (isStore) {
            initRvStoreData(true, 1);
        } else {
            initRvCourseData(true);
        }
    }

    //精选课程
    private void initRvCourseData(boolean clear) {
        // Same reset as the store list, on the same shared counters, so switching lists drops
        // replies still pending for the other one.
        if (clear) {
            listGen++;
            page = 1;
            selectCourseAdapter.clearData();
        }
        homePagePresenter.loadShowing();
        LoadMoreAdapterWrapper adapterWrapper = new LoadMoreAdapterWrapper(selectCourseAdapter, new LoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final LoadMoreAdapterWrapper.ILoadCallback callback) {
                final int gen = listGen;
                // Here the plain name page is the field, because this method has no page
                // parameter.
                OkGo.<String>post(UrlClass.homeSelectCourseUrl())
                        .params("device_id", SPConfig.deviceId)
                        .params("longitude", SPConfig.longitude)
                        .params("latitude", SPConfig.latitude)
                        .params("num", 10)
                        .params("page", page)
                        .params("cityname", SPConfig.city)
                        .tag(HomePageModel.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Same stale-reply check as the store list, against the shared
                                // listGen.
                                if (gen != listGen) {
                                    return;
                                }
                                int codeJson = MyJson.getCodeJson(response.body());
                                if (codeJson == 1) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject object = new JSONObject(response.body());
                                        int totalpage = object.getInt("totalpage");
                                        // Same end-of-list rule as for stores: a page past
                                        // totalpage, or an empty list, reports failure.
                                        if (page > totalpage) {
                                            callback.onFailure();
                                        } else {
                                            JSONArray array = object.getJSONArray("list");
                                            List<HomeCourseBean> list = gson.fromJson(array.toString(), new TypeToken<List<HomeCourseBean>>() {
                                            }.getType());
                                            if (list == null || list.size() <= 0) {
                                                callback.onFailure();
                                            } else {
                                                selectCourseAdapter.appendData(list);
                                                callback.onSuccess();
                                            }
                                        }
                                        // Advances the shared field. A later store load without
                                        // clear continues from this value; after two course pages
                                        // it would request page 3.
                                        page = page + 1;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A parse failure reports failure and leaves the page
                                        // unchanged, so the same page is asked for again.
                                        callback.onFailure();
                                    }
                                } else {
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // Errors end the course load as a failure, the same as for stores.
                                callback.onFailure();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Resets the refresh and loading state after each course request,
                                // stale or not.
                                homePagePresenter.loadSuccessSrlOnRefresh();
                                homePagePresenter.loadDismiss();
                            }
                        });
            }
        });
        // Handed to the presenter the same way as the store wrapper.
        homePagePresenter.loadSuccessRecyclerView(adapterWrapper);
    }

    @Override
    public void onDestory() {
        // Cancels the section requests tagged with this model. List page requests carry the
        // same tag.
        OkGo.getInstance().cancelTag(this);
    }
}
