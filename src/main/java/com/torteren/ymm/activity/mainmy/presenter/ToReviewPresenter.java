/*
 * Connects a pending-review list fragment to its model. Construction builds the model and triggers
 * the first load. The model's callbacks for the filled adapter and the spinner's show and dismiss
 * reach the fragment through this class, which adds no logic. Refresh goes through data, and
 * onDestroy forwards to the model.
 */
package com.torteren.ymm.activity.mainmy.presenter;

import android.content.Context;

import com.torteren.ymm.activity.mainmy.adapter.ToReviewAdapter;
import com.torteren.ymm.activity.mainmy.fragment.ToReviewFragment;
import com.torteren.ymm.activity.mainmy.interfaces.IToReviewPresenter;
import com.torteren.ymm.activity.mainmy.model.ToReviewModel;
import com.torteren.ymm.base.BaseAdapter;

public class ToReviewPresenter implements IToReviewPresenter {

    private Context context;
    private ToReviewFragment fragment;
    private ToReviewAdapter adapter;
    private ToReviewModel model;

    public ToReviewPresenter(Context context, ToReviewFragment fragment, ToReviewAdapter adapter) {
        this.context = context;
        this.fragment = fragment;
        this.adapter = adapter;
        createModel();
    }

    /**
     * The null check keeps one model per presenter. Building the model starts the first load
     * (isRefresh false), so constructing the presenter sends a request.
     */
    private void createModel() {
        if (model == null) {
            model = new ToReviewModel(context, this, adapter);
            model.data(false);
        }
    }

    @Override
    public void loadSuccessData(BaseAdapter adapter) {
        // Forwards the model's adapter as-is to the fragment.
        fragment.setMyAdapter(adapter);
    }

    @Override
    public void data(boolean isRefresh) {
        // model always exists here because the constructor creates it.
        model.data(isRefresh);
    }

    @Override
    public void loadShow() {
        fragment.loadShow();
    }

    @Override
    public void loadDismiss() {
        fragment.loadDismiss();
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }
}
