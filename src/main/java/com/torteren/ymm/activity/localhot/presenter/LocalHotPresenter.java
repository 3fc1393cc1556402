/*
 * Connects LocalHotActivity to LocalHotModel. Building the presenter creates the model and starts
 * the load at once, and the model's callbacks are forwarded to the activity unchanged.
 */
package com.torteren.ymm.activity.localhot.presenter;

import android.content.Context;

import com.torteren.ymm.activity.localhot.LocalHotActivity;
import com.torteren.ymm.activity.localhot.bean.LocalHotBean;
import com.torteren.ymm.activity.localhot.interfaces.ILocalHotPresenter;
import com.torteren.ymm.activity.localhot.model.LocalHotModel;

import java.util.List;

public class LocalHotPresenter implements ILocalHotPresenter {

    private Context context;
    private LocalHotModel model;
    private LocalHotActivity activity;

    public LocalHotPresenter(Context context,LocalHotActivity activity) {
        this.context = context;
        this.activity = activity;
        createModel();
    }

    /**
     * The null check means the model is built, and data() called, once per presenter, so the
     * activity needs no separate load call.
     */
    private void createModel(){
        if(model == null){
            model = new LocalHotModel(context,this);
            model.data();
        }
    }

    @Override
    public void loadSuccessData(List<LocalHotBean> list) {
        activity.setData(list);
    }

    @Override
    public void loadShow() {
        activity.loadShow();
    }

    @Override
    public void loadDismiss() {
        activity.loadDismiss();
    }

    @Override
    public void onDestroy() {
        // Delegates teardown to the model, which cancels its tagged requests.
        model.onDestroy();
    }
}
