/*
 * View contract for the teacher detail screen: it receives one parsed detail bean and shows or
 * hides a loading indicator.
 */
package com.torteren.ymm.activity.teacher.interfaces;

import com.torteren.ymm.activity.teacher.bean.TeacherDetailBean;

public interface ITeacherDetailActivity {
    void setData(TeacherDetailBean bean);
    void loadShowing();
    void loadDismiss();
}
