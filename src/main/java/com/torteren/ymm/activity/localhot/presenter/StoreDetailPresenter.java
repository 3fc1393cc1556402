/*
 * Binds StoreDetailActivity to StoreDetailModel for one store id fixed at construction. The
 * constructor starts the request, and the model's callbacks are passed straight to the activity.
 */
package com.torteren.ymm.activity.localhot.presenter;

import android.content.Context;

import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.localhot.interfaces.IStoreDetailPresenter;
import com.torteren.ymm.activity.localhot.model.StoreDetailModel;

public class StoreDetailPresenter implements IStoreDetailPresenter {

    private Context context;
    private StoreDetailModel model;
    private StoreDetailActivity activity;
    /**
     * Store id passed to the model's single data call; it is not changed afterwards.
     */
    private int id;
    public StoreDetailPresenter(Context context, StoreDetailActivity activity,int id) {
        this.context = context;
        this.activity = activity;
        this.id = id;
        createModel();
    }

    /**
     * Builds the model once and requests the store; a second call would do nothing because model
     * is no longer null.
     */
    private void createModel(){
        if(model == null){
            model = new StoreDetailModel(context,this);
            model.data(id);
        }
    }

    @Override
    public void loadShowing() {
        activity.loadShowing();
    }

    @Override
    public void loadDismiss() {
        activity.loadDismiss();
    }

    @Override
    public void loadSuccessData(StoreDetailBean detailBean) {
        activity.setData(detailBean);
    }

    @Override
    public void onDestroy() {
        // Delegates to the model, which cancels its tagged requests.
        model.onDestroy();
    }
}
