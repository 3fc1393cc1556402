/*
 * View contract for the teacher list screen: it receives the parsed teacher rows and shows or
 * hides a loading indicator.
 */
package com.torteren.ymm.activity.teacher.interfaces;

import com.torteren.ymm.activity.teacher.bean.AllTecherBean;

import java.util.List;

public interface IAllTeacherActivity {
    void setData(List<AllTecherBean> beans);
    void loadShow();
    void loadDismiss();
}
