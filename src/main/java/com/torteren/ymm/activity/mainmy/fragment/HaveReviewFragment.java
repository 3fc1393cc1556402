/*
 * Shows reviewed items in a RecyclerView with pull-to-refresh and leaves data loading to a
 * presenter created on first visibility. onCreateView inflates and binds the layout only once,
 * builds the adapter and loading dialog, then calls lazyLoad. lazyLoad creates the presenter when
 * the view is ready and the inherited isVisible flag is set, passing it this fragment and the
 * adapter. Through the IHaveReviewFragment callbacks, setMyAdapter attaches whatever adapter it is
 * given and stops the spinner, and loadShow and loadDismiss toggle the dialog.
 */
package com.torteren.ymm.activity.mainmy.fragment;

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
import com.torteren.ymm.activity.mainmy.adapter.HaveReviewAdapter;
import com.torteren.ymm.activity.mainmy.interfaces.IHaveReviewFragment;
import com.torteren.ymm.activity.mainmy.presenter.HaveReviewPresenter;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.util.Config;

public class HaveReviewFragment extends BaseFragment implements IHaveReviewFragment {


    private View view;
    private Context context;
    private boolean isPrepared;
    private boolean isShow = false;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private HaveReviewAdapter adapter;
    private Dialog loadDialog;
    private HaveReviewPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached in a field, so later onCreateView calls reuse it instead of inflating
        // and binding again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_have_review, null);
            ButterKnife.bind(this, view);
            context = getActivity();
            isPrepared = true;
            loadDialog = Config.getLoading(context);
            // initAdapter must run before lazyLoad because createPresenter passes the adapter
            // field, which would otherwise still be null.
            initAdapter();
            lazyLoad();
        }
        // A reused view may still be attached to its previous container; removing it first avoids
        // the exception Android raises when a view that has a parent is added elsewhere.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {

            parent.removeView(view);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Returns unless the view exists, the fragment is visible and loading has not happened
        // yet, so the presenter is created at most once.
        if (!isPrepared || !isVisible || isShow) {
            return;
        }
        createPresenter();
        isShow = true;
    }

    private void createPresenter() {
        if (presenter == null) {
            presenter = new HaveReviewPresenter(context, this, adapter);

        }
    }

    private void initAdapter() {
        // The adapter is created here but not attached; the RecyclerView gets an adapter only when
        // setMyAdapter is called.
        adapter = new HaveReviewAdapter(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        srl.setColorSchemeResources(R.color.colorRed);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh before the presenter exists does nothing.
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
}
