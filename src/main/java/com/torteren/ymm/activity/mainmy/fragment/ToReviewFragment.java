/*
 * Shows a swipe-refreshable list of items awaiting review, loaded by a presenter. The view is
 * inflated once and reused. The inner adapter is built at inflation time, and the presenter is
 * created on the first lazyLoad pass where the fragment is prepared and visible. The presenter
 * reports back through this fragment's view interface: setMyAdapter installs the adapter it
 * supplies and links it into the inner adapter, and loadShow and loadDismiss drive a loading
 * dialog. Results from two launched screens update the written-feedback state of one order.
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
import com.torteren.ymm.activity.mainmy.adapter.ToReviewAdapter;
import com.torteren.ymm.activity.mainmy.interfaces.IToReviewFragment;
import com.torteren.ymm.activity.mainmy.presenter.ToReviewPresenter;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.util.Config;

public class ToReviewFragment extends BaseFragment implements IToReviewFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private Context context;
    private View view;
    private Dialog loadDialog;
    /**
     * isPrepared becomes true once the view is bound; isShow makes sure the presenter is created
     * on only one lazyLoad pass.
     */
    private boolean isPrepared;
    private boolean isShow=false;
    private ToReviewPresenter presenter;
    private ToReviewAdapter adapter;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view==null){
            view=inflater.inflate(R.layout.fragment_to_review,null);
            ButterKnife.bind(this,view);
            context = getActivity();
            isPrepared = true;
            loadDialog = Config.getLoading(context);
            // initAdapter runs before lazyLoad so the presenter is constructed with the
            // already-built inner adapter.
            initAdapter();
            lazyLoad();
        }
        // On later passes the cached view may still sit in its old container; a View can have only
        // one parent, so it is detached first.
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
            presenter=new ToReviewPresenter(context,this,adapter);
        }
    }

    private void initAdapter() {
        adapter=new ToReviewAdapter(context,this);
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
        this.adapter.setMyAdapter(adapter);
    }

    @Override
    public void loadShow() {
        // Checking isShowing keeps repeated show or dismiss calls from the presenter harmless.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter is null only before the first onCreateView, so any result arriving earlier
        // is dropped.
        if (adapter==null){
            return;
        }
        // Two pairs are handled: result 100 for request 101, and result 200 for request 102; both
        // read the same extras, where a missing order id defaults to 0 and a missing "isWrite" to
        // false.
        if (resultCode==100){
            if (requestCode==101){
                int order_id=data.getIntExtra("order_id",0);
                boolean isWriteFeed=data.getBooleanExtra("isWrite",false);
                adapter.setInOrderState(isWriteFeed,order_id);
                return;
            }
        }
        if (resultCode==200){
            if (requestCode==102){
                boolean isWriteFeed=data.getBooleanExtra("isWrite",false);
                int order_id=data.getIntExtra("order_id",0);
                adapter.setInOrderState(isWriteFeed,order_id);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwarded only if lazyLoad created the presenter.
        if (presenter!=null){
            presenter.onDestroy();
        }
    }
}
