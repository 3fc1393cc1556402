/*
 * Presenter contract for the teacher list: the model calls back here with results and loading
 * state, and onDestroy() passes cancellation on to the model.
 */
package com.torteren.ymm.activity.teacher.interfaces;

import com.torteren.ymm.activity.teacher.bean.AllTecherBean;

import java.util.List;

public interface IAllTeacherPresenter {
    void loadSuccessData(List<AllTecherBean> beans);
    void loadShow();
    void loadDismiss();
    void onDestroy();
}
