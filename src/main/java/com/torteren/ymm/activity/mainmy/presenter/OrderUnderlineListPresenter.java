/*
 * Connects an offline-order list fragment to a model that loads orders for a given status. The
 * constructor builds the model and starts the first load. The model then reports the filled
 * adapter and the spinner events, which this class passes on to the fragment. Refresh requests go
 * to the model through data, and onDestroy forwards to it.
 */
package com.torteren.ymm.activity.mainmy.presenter;

import android.content.Context;

import com.torteren.ymm.activity.mainmy.adapter.UnderlineListAdapter;
import com.torteren.ymm.activity.mainmy.fragment.OrderUnderlineListFragment;
import com.torteren.ymm.activity.mainmy.interfaces.IOrderUnderlineListPresenter;
import com.torteren.ymm.activity.mainmy.model.OrderUnderlineListModel;
import com.torteren.ymm.base.BaseAdapter;

public class OrderUnderlineListPresenter implements IOrderUnderlineListPresenter {

    private Context context;
    private OrderUnderlineListFragment fragment;
    private OrderUnderlineListModel model;
    /**
     * Given to the model once, at construction; changing it later would not change what the model
     * loads.
     */
    private int status;
    private UnderlineListAdapter adapter;

    public OrderUnderlineListPresenter(Context context, OrderUnderlineListFragment fragment, int status, UnderlineListAdapter adapter) {
        this.context = context;
        this.fragment = fragment;
        this.status = status;
        this.adapter = adapter;
        createModel();
    }

    /**
     * The null check keeps one model per presenter. Building the model starts the first load
     * (isRefresh false), so constructing the presenter sends a request.
     */
    private void createModel() {
        if (model == null) {
            model = new OrderUnderlineListModel(context, this, status, adapter);
            model.data(false);
        }
    }

    @Override
    public void loadSuccessData(BaseAdapter adapter) {
        // The fragment gets the adapter the model reports.
        fragment.setMyAdapter(adapter);
    }

    @Override
    public void data(boolean isRefresh) {
        // Safe only because the constructor always sets model before any caller can reach this.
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
