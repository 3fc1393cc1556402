/*
 * Hosts the recently studied course list in a pull-to-refresh RecyclerView and implements the view
 * side of LatelyStudyPresenter. The first onCreateView inflates and binds the layout, creates the
 * loading dialog and adapter, and then tries lazyLoad. Once the views are prepared and the
 * fragment is visible, lazyLoad builds the presenter a single time, passing it this fragment and
 * the adapter. Through the interface methods setMyAdapter, loadShow and loadDismiss, the presenter
 * can attach the list and toggle the loading dialog.
 */
package com.torteren.ymm.activity.mainstudy.fragment;

import android.app.Dialog;
import android.content.Context;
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
import com.torteren.ymm.activity.mainstudy.adapter.LatelyStudyAdapter;
import com.torteren.ymm.activity.mainstudy.interfaces.ILatelyStudyFragment;
import com.torteren.ymm.activity.mainstudy.presenter.LatelyStudyPresenter;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.util.Config;

public class LatelyStudyFragment extends BaseFragment implements ILatelyStudyFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private Context context;
    private LatelyStudyAdapter adapter;
    private LatelyStudyPresenter presenter;
    /**
     * Becomes true after binding and adapter setup in onCreateView, and is required before
     * lazyLoad acts.
     */
    private boolean isPrepared;
    /**
     * Marks that lazyLoad has already created the presenter, so later visibility changes do
     * nothing.
     */
    private boolean isShow = false;
    private Dialog loadDialog;
    /**
     * The cached root view, so the layout and adapter are built once for this fragment instance.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and adapter creation happen only while no view is cached.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_lately_study, null);
            ButterKnife.bind(this, view);
            context = getActivity();
            isPrepared = true;
            loadDialog = Config.getLoading(context);
            initAdapter();
            lazyLoad();
        }
        // A reused view may still sit in an earlier parent. Because a View may have only one
        // parent, it is detached first, or adding it to the new container would fail.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        return view;
    }


    @Override
    protected void lazyLoad() {
        // Proceeds only when the views are ready, the fragment is visible per the base class, and
        // setup has not been done.
        if (!isPrepared || !isVisible || isShow) {
            return;
        }
        createPresenter();
        isShow = true;
    }

    private void createPresenter() {
        if (presenter==null) {
            presenter = new LatelyStudyPresenter(context,this,adapter);
        }
    }

    private void initAdapter() {
        adapter = new LatelyStudyAdapter(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        srl.setColorSchemeResources(R.color.colorRed);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Until lazyLoad has created the presenter, a pull to refresh does not start a
                // load.
                if (presenter!=null){
                    presenter.data(true);
                }
            }
        });
    }

    @Override
    public void setMyAdapter(BaseAdapter adapter) {
        // Ends the refresh spinner and then attaches the given adapter.
        srl.setRefreshing(false);
        rv.setAdapter(adapter);
    }

    @Override
    public void loadShow() {
        // Checking isShowing first keeps repeated calls from showing or dismissing the dialog more
        // than once.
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
        // This stays null if the fragment was never visible after its views were prepared.
        if (presenter!=null){
            presenter.onDestroy();
        }
    }

}
