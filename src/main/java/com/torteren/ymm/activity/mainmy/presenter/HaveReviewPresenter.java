/*
 * Connects a review-list fragment to the model that loads its data. Creating the presenter builds
 * the model, which fills the adapter and calls back here. Those callbacks (loadSuccessData,
 * loadShow, loadDismiss) are passed on to the fragment. Later loads go through data, and onDestroy
 * forwards teardown to the model.
 */
package com.torteren.ymm.activity.mainmy.presenter;

import android.content.Context;

import com.torteren.ymm.activity.mainmy.adapter.HaveReviewAdapter;
import com.torteren.ymm.activity.mainmy.fragment.HaveReviewFragment;
import com.torteren.ymm.activity.mainmy.interfaces.IHaveReviewPresenter;
import com.torteren.ymm.activity.mainmy.model.HaveReviewModel;
import com.torteren.ymm.base.BaseAdapter;

public class HaveReviewPresenter implements IHaveReviewPresenter {

    private Context context;
    private HaveReviewFragment fragment;
    private HaveReviewAdapter adapter;
    private HaveReviewModel model;

    public HaveReviewPresenter(Context context, HaveReviewFragment fragment, HaveReviewAdapter adapter) {
        this.context = context;
        this.fragment = fragment;
        this.adapter = adapter;
        createModel();
    }

    /**
     * The null check keeps one model per presenter. Building the model also starts the first load
     * (isRefresh false), so creating this presenter sends a request.
     */
    private void createModel() {
        if (model == null) {
            model = new HaveReviewModel(context, this,adapter);
            model.data(false);
        }
    }

    @Override
    public void loadSuccessData(BaseAdapter adapter) {
        // Hands the fragment the adapter the model reports, not the adapter stored in the field.
        fragment.setMyAdapter(adapter);
    }

    @Override
    public void data(boolean isRefresh) {
        // model is set in the constructor, so it is never null here.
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
        // The owner must call this for the model to run its own teardown.
        model.onDestroy();
    }
}
