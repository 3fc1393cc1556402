/*
 * Connects ShotVideoFragment to a ShotVideoFragmentModel for one category and adapter, relaying
 * the model's loading signals and built adapter to the fragment.
 */
package com.torteren.ymm.activity.mainhome.presenter;

import android.content.Context;

import com.torteren.ymm.activity.mainhome.adapter.ShotVideoAdapter;
import com.torteren.ymm.activity.mainhome.fragment.ShotVideoFragment;
import com.torteren.ymm.activity.mainhome.interfaces.IShotVideoFragmentPresenter;
import com.torteren.ymm.activity.mainhome.model.ShotVideoFragmentModel;
import com.torteren.ymm.base.BaseAdapter;

public class ShotVideoFragmentPresenter implements IShotVideoFragmentPresenter {
    private Context context;
    private ShotVideoFragment fragment;
    private ShotVideoFragmentModel model;

    private int pos;
    private ShotVideoAdapter adapter;

    public ShotVideoFragmentPresenter(Context context, ShotVideoFragment fragment, int pos, ShotVideoAdapter adapter) {
        this.context = context;
        this.fragment = fragment;
        this.pos = pos;
        this.adapter = adapter;
        createModel();
    }

    /**
     * Creating the model starts the first non-refresh load right away, which calls loadShow and
     * loadSuccessData during construction, so the fragment must already accept those calls.
     */
    private void createModel() {
        if (model == null) {
            model = new ShotVideoFragmentModel(context, this, pos, adapter);
            model.data(false);
        }
    }

    @Override
    public void loadSuccessData(BaseAdapter shotVideoAdapter) {
        fragment.setMyAdapter(shotVideoAdapter);
    }

    /**
     * Passing true cancels pending requests, clears the adapter and restarts from page 1.
     */
    @Override
    public void data(boolean refresh) {
        model.data(refresh);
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
