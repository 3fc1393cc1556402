/*
 * Joins TeacherDetailActivity to TeacherDetailModel for one teacher. The constructor stores the
 * id, then creates the model and starts the detail request with that id. Loading and result
 * callbacks go to the activity unchanged. onDestroy() hands cancellation to the model, which the
 * constructor has always created.
 */
package com.torteren.ymm.activity.teacher.presenter;

import android.content.Context;

import com.torteren.ymm.activity.teacher.TeacherDetailActivity;
import com.torteren.ymm.activity.teacher.bean.TeacherDetailBean;
import com.torteren.ymm.activity.teacher.interfaces.ITeacherDetailPresenter;
import com.torteren.ymm.activity.teacher.model.TeacherDetailModel;

public class TeacherDetailPresenter implements ITeacherDetailPresenter {

    private TeacherDetailModel model;
    private Context context;
    private TeacherDetailActivity activity;
    /**
     * Set before createModel() runs, because createModel() passes it to the request.
     */
    private int teacherId;

    public TeacherDetailPresenter(Context context, TeacherDetailActivity activity, int teacherId) {
        this.context = context;
        this.activity = activity;
        this.teacherId = teacherId;
        createModel();
    }

    /**
     * The null check keeps one model and one request per presenter.
     */
    private void createModel() {
        if (model == null) {
            model = new TeacherDetailModel(context, this);
            model.data(teacherId);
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
    public void loadSuccessData(TeacherDetailBean bean) {
        activity.setData(bean);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }
}
