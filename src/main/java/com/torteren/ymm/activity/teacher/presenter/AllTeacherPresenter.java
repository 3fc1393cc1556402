/*
 * Joins AllTeacherActivity to AllTeacherModel. Building the presenter at once creates the model
 * and starts the request, and each model callback goes to the activity unchanged. onDestroy()
 * hands cancellation to the model. The model is created in the constructor, so it is never null by
 * then.
 */
package com.torteren.ymm.activity.teacher.presenter;

import android.content.Context;

import com.torteren.ymm.activity.teacher.AllTeacherActivity;
import com.torteren.ymm.activity.teacher.bean.AllTecherBean;
import com.torteren.ymm.activity.teacher.interfaces.IAllTeacherPresenter;
import com.torteren.ymm.activity.teacher.model.AllTeacherModel;

import java.util.List;

public class AllTeacherPresenter implements IAllTeacherPresenter {

    private AllTeacherModel model;
    private Context context;
    private AllTeacherActivity activity;

    public AllTeacherPresenter(Context context, AllTeacherActivity activity) {
        this.context = context;
        this.activity = activity;
        createModel();
    }

    /**
     * The null check keeps one model and one initial request per presenter, even if this is called
     * again.
     */
    private void createModel() {
        if (model == null) {
            model = new AllTeacherModel(context, this);
            model.data();
        }
    }

    @Override
    public void loadSuccessData(List<AllTecherBean> beans) {
        activity.setData(beans);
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
        model.onDestroy();
    }
}
