/*
 * Hosts the full study course list in a pull-to-refresh RecyclerView and serves as the view side
 * of AllStudyCoursePresenter. onCreateView builds the layout only once: it binds the views,
 * creates the loading dialog and the adapter, then calls lazyLoad. The presenter is created on the
 * first lazyLoad that finds the views prepared and the fragment visible, and it is given this
 * fragment and the adapter. setMyAdapter, loadShow and loadDismiss are the interface calls through
 * which the presenter can update this screen.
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
import com.torteren.ymm.activity.mainstudy.adapter.AllStudyCourseAdapter;
import com.torteren.ymm.activity.mainstudy.interfaces.IAllStudyCourseFragment;
import com.torteren.ymm.activity.mainstudy.presenter.AllStudyCoursePresenter;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.util.Config;

public class AllStudyCourseFragment extends BaseFragment implements IAllStudyCourseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private Context context;
    private AllStudyCourseAdapter adapter;
    private AllStudyCoursePresenter presenter;
    /**
     * Set to true once the views are bound and the adapter exists, and lazyLoad needs both.
     */
    private boolean isPrepared;
    /**
     * Set after the first lazyLoad that gets through, so the presenter setup runs at most once.
     */
    private boolean isShow = false;
    private Dialog loadDialog;
    /**
     * The root view is kept across view recreation, so a later onCreateView reuses it instead of
     * inflating again.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and wires everything, and later calls go straight to
        // returning the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_all_study_course, null);
            ButterKnife.bind(this, view);
            context = getActivity();
            isPrepared = true;
            loadDialog = Config.getLoading(context);
            initAdapter();
            lazyLoad();
        }
        // The cached view can still be attached to its previous container. A View may have only
        // one parent, so it is removed from that container before being returned.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        return view;
    }


    @Override
    protected void lazyLoad() {
        // Returns early unless the views are ready, the base class reports the fragment visible,
        // and setup has not run yet.
        if (!isPrepared || !isVisible || isShow) {
            return;
        }
        createPresenter();
        isShow = true;
    }

    private void createPresenter() {
        if (presenter==null) {
            presenter = new AllStudyCoursePresenter(context,this,adapter);
        }
    }

    private void initAdapter() {
        adapter = new AllStudyCourseAdapter(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        srl.setColorSchemeResources(R.color.colorRed);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull before lazyLoad has created the presenter does not trigger a load.
                if (presenter!=null){
                    presenter.data(true);
                }
            }
        });
    }

    @Override
    public void setMyAdapter(BaseAdapter adapter) {
        // Stops any running pull-to-refresh spinner, then attaches the adapter it is given.
        srl.setRefreshing(false);
        rv.setAdapter(adapter);
    }

    @Override
    public void loadShow() {
        // The isShowing checks mean repeated calls never show the dialog twice or dismiss a hidden
        // one.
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
        // The presenter exists only if lazyLoad ran while the fragment was visible, so it can
        // still be null here.
        if (presenter!=null){
            presenter.onDestroy();
        }
    }


}
