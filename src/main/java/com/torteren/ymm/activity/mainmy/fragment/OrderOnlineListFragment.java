/*
 * Shows one page of orders filtered by status, with pull-to-refresh, and hands loading to a
 * presenter built with the page's status code and an adapter. The code arrives in the "pos"
 * argument set by setFragmentId and is read once in onCreateView. The presenter is created lazily
 * on first visibility, after initAdapter has created the adapter it is given. setMyAdapter
 * attaches the adapter it receives and links it to this.adapter. A payment result delivered to
 * onActivityResult is passed to the adapter's update.
 */
package com.torteren.ymm.activity.mainmy.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.adapter.OrderOnlineListAdapter;
import com.torteren.ymm.activity.mainmy.interfaces.IOrderOnlineListFragment;
import com.torteren.ymm.activity.mainmy.presenter.OrderOnlineListPresenter;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.util.Config;

public class OrderOnlineListFragment extends BaseFragment implements IOrderOnlineListFragment {

    private View view;
    private Context context;
    private boolean isPrepared;
    private boolean isShow = false;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private OrderOnlineListPresenter presenter;
    private int pos;
    private Dialog loadDialog;
    private OrderOnlineListAdapter adapter;

    /**
     * Ignores this instance and returns a new fragment whose arguments hold i under "pos". Callers
     * must keep the returned object, because onCreateView reads getArguments() without a null
     * check.
     */
    public OrderOnlineListFragment setFragmentId(int i) {
        OrderOnlineListFragment fragment = new OrderOnlineListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order_online_list, null);
            ButterKnife.bind(this, view);
            pos = getArguments().getInt("pos");
            context = getActivity();
            isPrepared = true;
            loadDialog = Config.getLoading(context);
            // initAdapter has to come before lazyLoad so that createPresenter passes a non-null
            // adapter.
            initAdapter();
            lazyLoad();
        }
        // Detaches the cached view from an earlier parent before handing it back.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {

            parent.removeView(view);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Proceeds only once per fragment, and only after the view exists and the inherited
        // isVisible flag is set.
        if (!isPrepared || !isVisible || isShow) {
            return;
        }
        createPresenter();
        isShow = true;
    }

    private void createPresenter() {
        if (presenter == null) {
            presenter = new OrderOnlineListPresenter(context, this, pos, adapter);

        }
    }

    private void initAdapter() {
        adapter = new OrderOnlineListAdapter(context, this);
        rv.setLayoutManager(new LinearLayoutManager(context));
        srl.setColorSchemeResources(R.color.colorRed);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped before data(true) runs, so it does not wait for the
                // reload.
                srl.setRefreshing(false);
                if (presenter != null) {
                    presenter.data(true);
                }
            }
        });
    }

    @Override
    public void setMyAdapter(BaseAdapter adapter) {
        srl.setRefreshing(false);
        rv.setAdapter(adapter);
        // Gives the locally created adapter a reference to the attached one, so its own
        // notifications reach the adapter the RecyclerView actually shows.
        this.adapter.setMyBaseAdapter(adapter);
    }

    @Override
    public void loadShow() {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only result code 100 together with the adapter's REQUEST_CODE, handing the
        // returned "order_id" string to update; other results are ignored.
        if (resultCode == 100) {

            if (requestCode == adapter.REQUEST_CODE) {
                String orderId = data.getStringExtra("order_id");
                adapter.update(orderId);
            }


        }
    }
}
