/*
 * Connects an online-order list fragment to its model, which loads orders for the given position.
 * Constructing the presenter builds the model and starts the first load. The model then calls back
 * with the filled adapter and the spinner show and dismiss events, which are passed on to the
 * fragment. Refreshes go through data, and onDestroy forwards to the model.
 */
package com.torteren.ymm.activity.mainmy.presenter;

import android.content.Context;

import com.torteren.ymm.activity.mainmy.adapter.OrderOnlineListAdapter;
import com.torteren.ymm.activity.mainmy.fragment.OrderOnlineListFragment;
import com.torteren.ymm.activity.mainmy.interfaces.IOrderOnlineListPresenter;
import com.torteren.ymm.activity.mainmy.model.OrderOnlineListModel;
import com.torteren.ymm.base.BaseAdapter;

public class OrderOnlineListPresenter implements IOrderOnlineListPresenter {

    private Context context;
    private OrderOnlineListFragment fragment;
    private OrderOnlineListAdapter adapter;
    private OrderOnlineListModel model;
    /**
     * Passed unchanged to the model at construction; nothing else here reads it.
     */
    private int pos;

    public OrderOnlineListPresenter(Context context, OrderOnlineListFragment fragment, int pos, OrderOnlineListAdapter adapter) {
        this.context = context;
        this.fragment = fragment;
        this.pos = pos;
        this.adapter = adapter;
        createModel();
    }

    /**
     * The null check keeps one model per presenter. Building the model starts the first load
     * (isRefresh false), so constructing the presenter sends a request.
     */
    private void createModel() {
        if (model == null) {
            model = new OrderOnlineListModel(context, this, pos, adapter);
            model.data(false);
        }
    }

    @Override
    public void loadSuccessData(BaseAdapter adapter) {
        // Passes on the adapter the model hands back.
        fragment.setMyAdapter(adapter);
    }

    @Override
    public void data(boolean isRefresh) {
        // model is always set by the constructor, so this call cannot hit null.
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
