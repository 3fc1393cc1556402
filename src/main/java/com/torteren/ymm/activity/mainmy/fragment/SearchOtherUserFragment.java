/*
 * Shows paged user search results for a keyword passed to setData, and keeps those results in step
 * with follow events posted on the EventBus. Each search resets the page counter and clears the
 * inner adapter. It then wraps the inner adapter in a load-more wrapper whose load callback
 * fetches one page of ten results with type_id 2 and appends the parsed users. The wrapper becomes
 * the RecyclerView's adapter and is also handed back to the inner adapter. setData needs
 * onCreateView to have run first, because the adapter is only created there.
 */
package com.torteren.ymm.activity.mainmy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.torteren.ymm.activity.mainhome.bean.RecordVideoFollowBean;
import com.torteren.ymm.activity.mainmy.adapter.SearchOtherUserAdapter;
import com.torteren.ymm.activity.mainmy.bean.SearchOtherUserBean;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.base.OtherLoadMoreAdapterWrapper;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchOtherUserFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    private View view;
    private Context context;
    private boolean isPrepared;
    private boolean isShow=false;
    private SearchOtherUserAdapter adapter;
    /**
     * Next page to request; shared by every load call of the current search and reset to 1 by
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
            adapter=new SearchOtherUserAdapter(context);
        }
        // Registration is guarded because onCreateView can run again on the same instance, and
        // EventBus rejects a second registration of the same subscriber; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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
        // A new keyword starts again from page 1 with an empty list, so rows from an earlier
        // search are not mixed in.
        page=1;
        adapter.clearData();
        // Each load call requests the current page. callback.onSuccess follows a non-empty page
        // that was appended. callback.onFailure follows a code other than 1, a JSON error, an
        // empty list, or a page past totalpage.
        OtherLoadMoreAdapterWrapper baseAdapter=new OtherLoadMoreAdapterWrapper(adapter, new OtherLoadMoreAdapterWrapper.OnLoad() {
            @Override
            public void load(final OtherLoadMoreAdapterWrapper.ILoadCallback callback) {
                OkGo.<String>get(UrlClass.searchOtherInfo())
                        .params("device_id",SPConfig.deviceId)
                        .params("phone",SPConfig.phone)
                        .params("keywords",keyword)
                        .params("type_id",2)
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
                                        int totalpage=jsonObject.getInt("totalpage");
                                        // With totalpage 3, pages 1 to 3 append rows; on the next
                                        // call page is 4, and since 4 > 3 the wrapper receives
                                        // onFailure.
                                        if (page>totalpage){
                                            callback.onFailure();
                                        }else {
                                            List<SearchOtherUserBean> userBeans=gson.fromJson(jsonObject
                                                    .getJSONArray("list").toString(),new TypeToken<List<SearchOtherUserBean>>(){}.getType());
                                            if (userBeans!=null && userBeans.size()>0){
                                                adapter.appendData(userBeans);
                                                callback.onSuccess();
                                            }else {
                                                callback.onFailure();
                                            }
                                        }
                                        // The counter advances after every parsed code-1 response,
                                        // including ones that reported failure, so in that example
                                        // it then reads 5.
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
        // The wrapper is set on the RecyclerView, not the inner adapter, and the inner adapter
        // keeps a reference to it through setMyBaseAdapter.
        rv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        rv.setAdapter(baseAdapter);
        adapter.setMyBaseAdapter(baseAdapter);
    }

    /**
     * Delivered on the main thread so the adapter can change rows directly; each follow bean is
     * passed to the adapter's update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFollowMessage(RecordVideoFollowBean bean){
        if (adapter!=null){
            adapter.update(bean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
