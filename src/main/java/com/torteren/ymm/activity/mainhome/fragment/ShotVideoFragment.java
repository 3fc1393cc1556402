/*
 * Displays a two-column grid of videos for the category in the "pos" argument, with
 * pull-to-refresh. The fragment implements IOrderOnlineListFragment and passes itself, pos and its
 * ShotVideoAdapter to ShotVideoFragmentPresenter, created once in lazyLoad. Through that interface
 * the fragment receives the adapter to install in setMyAdapter and shows or hides the loading
 * dialog. Updates to a video's is_praise value come in two ways: as RecordVideoPostBean events on
 * the main thread, and as an activity result. Both are applied through adapter.update.
 */
package com.torteren.ymm.activity.mainhome.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.adapter.ShotVideoAdapter;
import com.torteren.ymm.activity.mainhome.bean.RecordVideoPostBean;
import com.torteren.ymm.activity.mainhome.presenter.ShotVideoFragmentPresenter;
import com.torteren.ymm.activity.mainmy.interfaces.IOrderOnlineListFragment;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.util.Config;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShotVideoFragment extends BaseFragment implements IOrderOnlineListFragment{

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private View view;

    /**
     * The inner list adapter; setMyAdapter receives the adapter that is actually attached to the
     * RecyclerView, and its parameter shadows this field.
     */
    private ShotVideoAdapter adapter;
    private boolean isPrepared;
    private boolean isShow = false;
    private Context context;
    private Dialog loadDialog;
    /**
     * Category index read from the "pos" argument and handed to the presenter.
     */
    private int pos;
    private ShotVideoFragmentPresenter presenter;

    /**
     * Builds a new fragment with pos stored under "pos", the key onCreateView reads back; the
     * receiver is not changed.
     */
    public ShotVideoFragment setFragmentId(int pos){
        ShotVideoFragment f = new ShotVideoFragment();
        Bundle b = new Bundle();
        b.putInt("pos", pos);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_shot_video, null);
            ButterKnife.bind(this, view);
            pos = getArguments().getInt("pos");
            context = getActivity();
            isPrepared = true;
            loadDialog = Config.getLoading(context);
            initAdapter();
            lazyLoad();
        }

        // the view is reused, so onCreateView may run again before onDestroy
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A reused view can still have its old parent, and Android will not add a child that
        // already has a parent.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment; because isShow is set after the first pass, the
        // presenter is created at most once.
        if (!isPrepared || !isVisible || isShow) return;
        createPresenter();
        isShow = true;
    }

    private void createPresenter() {
        if (presenter == null) {
            presenter = new ShotVideoFragmentPresenter(context, this, pos, adapter);
        }
    }

    private void initAdapter() {
        adapter = new ShotVideoAdapter(context, this);
        srl.setColorSchemeResources(R.color.colorRed);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before lazyLoad has created the presenter, a pull does nothing, so the spinner
                // is left for setMyAdapter to stop.
                if (presenter != null) {
                    presenter.data(true);
                }
            }
        });
    }

    @Override
    public void setMyAdapter(final BaseAdapter adapter) {
        srl.setRefreshing(false);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == adapter.getItemCount() - 1) {
                    return 2;
                }
                return 1;
            }
        });
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // The inner ShotVideoAdapter keeps the attached adapter, not the one passed to its
        // constructor.
        this.adapter.setMyBaseAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(RecordVideoPostBean bean){
        // Runs on the main thread, so the adapter can be changed directly here.
        adapter.update(bean.getId(), bean.getIs_praise());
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
        // Paired with the guarded register in onCreateView; the presenter is released afterwards
        // if it was ever created.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 with request code 100 is handled; a missing videoId extra gives 0
        // before it is passed to adapter.update.
        if (resultCode == 10) {
            if (requestCode == 100) {
                int videoId = data.getIntExtra("videoId", 0);
                String is_praise = data.getStringExtra("is_praise");
                adapter.update(videoId, is_praise);
            }
        }
    }
}
