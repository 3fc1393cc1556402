/*
 * Connects the recent-study fragment to its model. It creates the model, forwards data and destroy
 * calls to it, and relays the adapter and loading show and hide calls to the fragment. The first
 * load starts inside the constructor, so the fragment receives loadShow and setMyAdapter before
 * construction returns.
 */
package com.torteren.ymm.activity.mainstudy.presenter;

import android.content.Context;

import com.torteren.ymm.activity.mainstudy.adapter.LatelyStudyAdapter;
import com.torteren.ymm.activity.mainstudy.fragment.LatelyStudyFragment;
import com.torteren.ymm.activity.mainstudy.interfaces.ILatelyStudyPresenter;
import com.torteren.ymm.activity.mainstudy.model.LatelyStudyModel;
import com.torteren.ymm.base.BaseAdapter;

public class LatelyStudyPresenter implements ILatelyStudyPresenter {

    private Context context;
    private LatelyStudyFragment fragment;
    private LatelyStudyAdapter adapter;
    private LatelyStudyModel model;

    public LatelyStudyPresenter(Context context, LatelyStudyFragment fragment, LatelyStudyAdapter adapter) {
        this.context = context;
        this.fragment = fragment;
        this.adapter = adapter;
        // Must follow the field assignments, since the model's first data call calls back into
        // methods that use fragment.
        createModel();
    }

    private void createModel() {
        // The null check keeps one model, and only its creation triggers the first load.
        if (model == null) {
            model = new LatelyStudyModel(context, this, adapter);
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
