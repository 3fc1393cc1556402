/*
 * Passes calls between the online course detail screen and OnlineCourseDetailModel. Building it
 * creates the model but starts no request, so the activity must call data(id) to load the course.
 * Results and loading state come back through setMyData, loadShowing and loadDismiss.
 * uploadProgress forwards playback position to the model.
 */
package com.torteren.ymm.activity.maincourse.presenter;

import android.content.Context;

import com.torteren.ymm.activity.maincourse.bean.OnlineCourseDetailBean;
import com.torteren.ymm.activity.maincourse.interfaces.IOnlineCourseDetailPresenter;
import com.torteren.ymm.activity.maincourse.model.OnlineCourseDetailModel;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;

public class OnlineCourseDetailPresenter implements IOnlineCourseDetailPresenter {

    private Context context;
    private OnlineCourseDetailActivity activity;
    private int courseId;
    private OnlineCourseDetailModel model;

    public OnlineCourseDetailPresenter(Context context,OnlineCourseDetailActivity activity, int courseId) {
        this.context = context;
        this.activity = activity;
        this.courseId = courseId;
        createModel();

    }

    private void createModel() {
        if (model == null) {
            // Creates the model only; unlike the offline presenter, no load starts here.
            model = new OnlineCourseDetailModel(context,this);
        }
    }

    @Override
    public void data(int id) {
        model.data(id);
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
    public void setMyData(OnlineCourseDetailBean bean) {
        activity.setMyData(bean);
    }


    @Override
    public void uploadProgress(int courseId, long recordProgress, int videoId,String phone) {
        // The arguments go to the model unchanged.
        model.uploadProgress(courseId,recordProgress,videoId,phone);
    }
}
