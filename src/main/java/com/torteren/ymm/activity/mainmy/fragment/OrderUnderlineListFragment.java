/*
 * Shows a swipe-refreshable list of orders filtered by a status value taken from the fragment
 * arguments. The view is inflated once and reused. The inner adapter is built at inflation time.
 * The presenter that fetches data is created only on the first lazyLoad pass where the fragment is
 * prepared and visible. The presenter reports back through this fragment's view interface:
 * setMyAdapter installs the adapter it supplies and links it into the inner adapter, and loadShow
 * and loadDismiss drive the loading dialog. A result from a launched screen updates one order in
 * the inner adapter.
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
import com.torteren.ymm.activity.mainmy.adapter.UnderlineListAdapter;
import com.torteren.ymm.activity.mainmy.interfaces.IOrderUnderListFragment;
import com.torteren.ymm.activity.mainmy.presenter.OrderUnderlineListPresenter;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.util.Config;

public class OrderUnderlineListFragment extends BaseFragment implements IOrderUnderListFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private Context context;
    private View view;
    private Dialog loadDialog;
    /**
     * isPrepared becomes true once the view is inflated and bound; isShow makes sure the presenter
     * is created on only one lazyLoad pass.
     */
    private boolean isPrepared;
    private boolean isShow=false;
    private OrderUnderlineListPresenter presenter;
    private int status;
    private UnderlineListAdapter adapter;
    /**
     * Configures and returns a new instance rather than this one, so the caller must use the
     * returned fragment; onCreateView reads the status back from the "status" argument.
     */
    public OrderUnderlineListFragment setFragmentId(int status){
        OrderUnderlineListFragment fragment=new OrderUnderlineListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view==null){
            view=inflater.inflate(R.layout.fragment_order_underline_list,null);
            ButterKnife.bind(this,view);
            // getArguments() must be non-null here, which holds for instances built by
            // setFragmentId.
            status=getArguments().getInt("status");
            context = getActivity();
            isPrepared = true;
            loadDialog = Config.getLoading(context);
            // initAdapter runs before lazyLoad so the presenter is constructed with the
            // already-built inner adapter.
            initAdapter();
            lazyLoad();
        }
        // On later passes the cached view may still sit in its old container; a View can have only
        // one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent!=null){
            parent.removeView(view);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !isShow) {
            createPresenter();
            isShow=true;
        }

    }

    private void createPresenter() {
        if (presenter==null){
            presenter=new OrderUnderlineListPresenter(context,this,status,adapter);
        }
    }
    private void initAdapter() {
        adapter=new UnderlineListAdapter(context,this);
        rv.setLayoutManager(new LinearLayoutManager(context));
        srl.setColorSchemeResources(R.color.colorRed);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull before the presenter exists is ignored.
                if (presenter!=null){
                    presenter.data(true);
                }
            }
        });
    }

    @Override
    public void setMyAdapter(BaseAdapter adapter) {
        // Clears the refresh indicator whenever the presenter delivers an adapter, both on the
        // first load and after a pull.
        srl.setRefreshing(false);
        rv.setAdapter(adapter);
        this.adapter.setMyBaseAdapter(adapter);
    }

    @Override
    public void loadShow() {
        if (!loadDialog.isShowing()){
            loadDialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        if (loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 for request 200 is handled; the "order_id" string extra names the
        // order the inner adapter updates.
        if (resultCode == 100){
            if (requestCode == 200){
                String order_id=data.getStringExtra("order_id");
                adapter.update(order_id);
            }
        }
    }
}
