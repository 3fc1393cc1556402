/*
 * Connects the all-courses fragment to its model. It creates the model and forwards data and
 * destroy calls to it. It relays the model's adapter and loading show and hide calls to the
 * fragment. Constructing it starts the first load, so the fragment already receives loadShow and
 * setMyAdapter during this constructor.
 */
package com.torteren.ymm.activity.mainstudy.presenter;

import android.content.Context;

import com.torteren.ymm.activity.mainstudy.adapter.AllStudyCourseAdapter;
import com.torteren.ymm.activity.mainstudy.fragment.AllStudyCourseFragment;
import com.torteren.ymm.activity.mainstudy.interfaces.IAllStudyCoursePresenter;
import com.torteren.ymm.activity.mainstudy.model.AllStudyCourseModel;
import com.torteren.ymm.base.BaseAdapter;

public class AllStudyCoursePresenter implements IAllStudyCoursePresenter {

    private Context context;
    private AllStudyCourseFragment fragment;
    private AllStudyCourseAdapter adapter;
    private AllStudyCourseModel model;

    public AllStudyCoursePresenter(Context context, AllStudyCourseFragment fragment, AllStudyCourseAdapter adapter) {
        this.context = context;
        this.fragment = fragment;
        this.adapter = adapter;
        // Must run last: the model's first data call calls back into loadShow and loadSuccessData,
        // which need fragment set.
        createModel();
    }

    private void createModel() {
        // The null check keeps one model, and only its creation triggers the initial non-refresh
        // load.
        if (model == null) {
            model = new AllStudyCourseModel(context, this, adapter);
            model.data(false);
        }
    }

    @Override
    public void loadSuccessData(BaseAdapter adapter) {
        fragment.setMyAdapter(adapter);
    }

    @Override
    public void data(boolean isRefresh) {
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
