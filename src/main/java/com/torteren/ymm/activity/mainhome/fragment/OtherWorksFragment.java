/*
 * Lists one user's videos for request type 1 in a three-column grid that loads page by page. The
 * flow matches OtherLikeFragment: onCreateView inflates once, reads user_id and calls lazyLoad,
 * which runs okHttpData a single time once the view is prepared and visible. okHttpData clears
 * OtherWorkAdapter, wraps it in OtherLoadMoreAdapterWrapper and lets the wrapper's OnLoad callback
 * fetch the page in the page field, append the items and signal success or failure. Requests are
 * tagged with the fragment so onDestroy can cancel them.
 */
package com.torteren.ymm.activity.mainhome.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.adapter.OtherWorkAdapter;
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.base.OtherLoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherWorksFragment extends BaseFragment {

    /**
     * Cached root view; the view == null check in onCreateView means inflation and binding happen
     * only on the first call.
     */
    private View view;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * True once binding and adapter setup are done, which lazyLoad requires before it loads
     * anything.
     */
    private boolean isPrepared;
    /**
     * Marks that the first load has started, so later lazyLoad calls return early.
     */
    private boolean isShow = false;
    private Context context;
    /**
     * Page to request next; reset to 1 by okHttpData and incremented after every parsed reply, so
     * each OnLoad call picks up where the previous one stopped.
     */
    private int page = 1;
    private int user_id;
    private Dialog loadDialog;

    private OtherWorkAdapter adapter;

    /**
     * Creates a new fragment with the id stored under "user_id" for onCreateView to read; the
     * receiver itself is left unchanged.
     */
    public OtherWorksFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", id);
        OtherWorksFragment fragment = new OtherWorksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_other, null);
            ButterKnife.bind(this, view);
            context = getActivity();
            user_id = getArguments().getInt("user_id");
            isPrepared = true;
            loadDialog = Config.getLoading(context);
            initAdapter();
            lazyLoad();
        }
        // When the fragment is shown again, the cached view can still belong to the old container,
        // and Android refuses to add a child that already has a parent, so it is removed first.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited from BaseFragment; after the first pass isShow is true, so
        // okHttpData runs at most once for this instance.
        if (!isPrepared || !isVisible || isShow) return;
        okHttpData();
        isShow = true;
    }

    private void initAdapter() {
        adapter = new OtherWorkAdapter(context);
    }
    /**
     * Starts paging from scratch: page goes back to 1 and the adapter is cleared before a new
     * wrapper replaces any earlier one.
     */
    private void okHttpData() {
        page = 1;
        adapter.clearData();
        final BaseAdapter baseAdapter = new OtherLoadMoreAdapterWrapper(adapter, new OtherLoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final OtherLoadMoreAdapterWrapper.ILoadCallback callback) {
                // Sends type_id 1 with a page size of 10 and the current page; the tag set here is
                // what onDestroy cancels by.
                OkGo.<String>get(UrlClass.otherInfoVideoUrl())

                            .params("device_id", SPConfig.deviceId)
                            .params("user_id", user_id)
                            .params("phone", SPConfig.phone)
                            .params("type_id", 1)
                            .params("num", 10)
                            .params("page", page)
                            .tag(OtherWorksFragment.this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Gson gson = new Gson();
                                    try {
                                        JSONObject object = new JSONObject(response.body());
                                        JSONObject dataJson = object.getJSONObject("data");
                                        int totalPaged = dataJson.getInt("totalpage");
                                        // Called on every parsed reply, before checking the page,
                                        // with the total pages, the type value 1 and the user id.
                                        adapter.setTotalPage(totalPaged, 1, user_id);
                                        // Example: if totalpage is 2, pages 1 and 2 append their
                                        // items and the request for page 3 fails here; a null or
                                        // empty list fails the same way.
                                        if (page > totalPaged) {
                                            callback.onFailure();
                                        } else {
                                            List<ShotVideoBean> bean = gson.fromJson(dataJson.getJSONArray("list")
                                                            .toString(),
                                                    new TypeToken<List<ShotVideoBean>>() {}.getType());
                                            if (bean == null || bean.size() <= 0) {
                                                callback.onFailure();
                                            } else {
                                                adapter.appendData(bean);
                                                callback.onSuccess();
                                            }
                                        }
                                        // Runs for every parsed reply, including both failure
                                        // branches. A JSONException skips it and reports
                                        // failure through the callback.
                                        page++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.onFailure();
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    callback.onFailure();
                                }
                            });
            }
        });
        // The grid has 3 columns; the wrapper's final position fills a whole row, so with 7
        // positions, position 6 spans 3 and positions 0 to 5 span 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == baseAdapter.getItemCount() - 1) {
                    return 3;
                }
                return 1;
            }
        });
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(baseAdapter);
        // The inner adapter keeps a reference to the wrapper that is attached to the RecyclerView.
        adapter.setMyBaseAdapter(baseAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops outstanding requests tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }


}
