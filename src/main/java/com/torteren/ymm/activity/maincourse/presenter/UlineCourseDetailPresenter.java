/*
 * Passes calls between the offline course detail screen and UlineCourseDetailModel. The
 * constructor creates the model and immediately requests the course for offlineId, so no separate
 * load call exists. The model reports through loadShowing, loadDismiss and loadSuccessData, and
 * each is forwarded to the activity. onDestroy lets the model cancel its work.
 */
package com.torteren.ymm.activity.maincourse.presenter;

import android.content.Context;

import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.activity.maincourse.interfaces.IUlineCourseDetailPresenter;
import com.torteren.ymm.activity.maincourse.model.UlineCourseDetailModel;

public class UlineCourseDetailPresenter implements IUlineCourseDetailPresenter {

    private Context context;
    private UlineCourseDetailActivity activity;
    private int offlineId;
    private UlineCourseDetailModel model;

    public UlineCourseDetailPresenter(Context context, UlineCourseDetailActivity activity, int offlineId) {
        this.context = context;
        this.activity = activity;
        this.offlineId = offlineId;
        createModel();
    }

    private void createModel() {
        if (model == null) {
            model = new UlineCourseDetailModel(context, this);
            // The load starts as soon as the presenter is built, using the id given to the
            // constructor.
            model.data(offlineId);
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
    public void loadSuccessData(UlineCourseDetailBean bean) {
        // The model's result is passed to the activity's setMyData under a different name.
        activity.setMyData(bean);
    }

    @Override
    public void onDestroy() {
        // Call when the activity is destroyed, so the model's requests stop.
        model.onDestroy();
    }
}
