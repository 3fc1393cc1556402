/*
 * Presenter contract for teacher detail: it receives the model's loading and result callbacks, and
 * onDestroy() passes cancellation on to the model.
 */
package com.torteren.ymm.activity.teacher.interfaces;

import com.torteren.ymm.activity.teacher.bean.TeacherDetailBean;

public interface ITeacherDetailPresenter {
    void loadShowing();
    void loadDismiss();
    void loadSuccessData(TeacherDetailBean bean);
    void onDestroy();
}
