/*
 * Shows paged video search results in a two-column grid for a keyword passed to setData. Each
 * search resets the page counter, clears the inner adapter, and wraps it in a load-more wrapper.
 * The wrapper's load callback requests ten results per page with type_id 1 and appends the parsed
 * videos. Every parsed success response also hands the total page count, the type and the keyword
 * to the inner adapter. A span lookup makes the wrapper's last position fill a whole row. setData
 * needs onCreateView to have run first, because the adapter is only created there.
 */
package com.torteren.ymm.activity.mainmy.fragment;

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
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.activity.mainmy.adapter.SearchOtherVideoAdapter;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.base.OtherLoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchOtherVideoFragment extends BaseFragment{

    @BindView(R.id.rv)
    RecyclerView rv;
    private View view;
    private Context context;
    private boolean isPrepared;
    private boolean isShow=false;
    private SearchOtherVideoAdapter adapter;
    /**
     * Next page to request; shared by the load calls of the current search and reset to 1 by
     * requestData.
     */
    private int page=1;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view==null){
            view=inflater.inflate(R.layout.fragment_search_other,null);
            ButterKnife.bind(this,view);
            context = getActivity();
            isPrepared = true;
            lazyLoad();
            adapter=new SearchOtherVideoAdapter(context);
        }
        // Detached because a View can have only one parent and the cached view may still be in its
        // old container.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent!=null){
            parent.removeView(view);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Only records the first prepared-and-visible pass; results are loaded solely through
        // setData.
        if (isPrepared && isVisible && !isShow) {
            isShow=true;
        }

    }

    public void setData(String keyword){
        requestData(keyword);
    }
    private void requestData(final String keyword) {
        // A new keyword starts again from page 1 with an empty list.
        page=1;
        adapter.clearData();
        // Declared final because the span lookup below reads its item count.
        final BaseAdapter baseAdapter = new OtherLoadMoreAdapterWrapper(adapter, new OtherLoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final OtherLoadMoreAdapterWrapper.ILoadCallback callback) {
                OkGo.<String>get(UrlClass.searchOtherInfo())
                        .params("device_id",SPConfig.deviceId)
                        .params("phone",SPConfig.phone)
                        .params("keywords",keyword)
                        .params("type_id",1)
                        .params("num",10)
                        .params("page",page)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                int code= MyJson.getCodeJson(response.body());
                                if (code==1){
                                    Gson gson=new Gson();
                                    try {
                                        JSONObject jsonObject=new JSONObject(response.body()).getJSONObject("data");
                                        int totalPage=jsonObject.getInt("totalpage");
                                        // Runs before the range check, so the adapter receives the
                                        // total even for a response whose page is past the end.
                                        adapter.setTotalPage(totalPage,1,keyword);
                                        // With totalPage 2, pages 1 and 2 append videos; the next
                                        // call asks for page 3, and since 3 > 2 the wrapper
                                        // receives onFailure.
                                        if (page>totalPage){
                                            callback.onFailure();
                                        }else {
                                            List<ShotVideoBean> shotVideoBeans=gson.fromJson(jsonObject
                                                    .getJSONArray("list").toString(),new TypeToken<List<ShotVideoBean>>(){}.getType());
                                            if (shotVideoBeans!=null && shotVideoBeans.size()>0){
                                                adapter.appendData(shotVideoBeans);
                                                callback.onSuccess();
                                            }else {
                                                callback.onFailure();
                                            }
                                        }
                                        // The counter advances after every parsed code-1 response,
                                        // whether it succeeded or not.
                                        page++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.onFailure();
                                    }
                                }else {
                                    callback.onFailure();
                                }
                            }
                        });



            }
        });
        // Two spans per row, so ordinary positions sit side by side.
        GridLayoutManager manager=new GridLayoutManager(context,2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With getItemCount 7, positions 0 to 5 form three rows of two, and position 6
                // spans both columns alone.
                if (position==baseAdapter.getItemCount()-1){
                    return 2;
                }
                return 1;
            }
        });
        rv.setLayoutManager(manager);
        rv.setAdapter(baseAdapter);

    }
}
