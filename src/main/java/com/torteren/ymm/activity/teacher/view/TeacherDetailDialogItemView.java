/*
 * A one-line text row for the lists in the teacher detail dialog. init() inflates the row layout
 * and keeps its TextView. Each setter formats one kind of TeacherDetailBean entry into that text.
 */
package com.torteren.ymm.activity.teacher.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.teacher.bean.TeacherDetailBean;

public class TeacherDetailDialogItemView extends FrameLayout {

    private Context context;
    private TextView tv;

    public TeacherDetailDialogItemView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TeacherDetailDialogItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_teacher_detail_dialog_item, this);
        tv = (TextView) findViewById(R.id.tv);
    }

    /**
     * The start and end are joined by a dash, then a space and the content: start "2010", end
     * "2014" and content "X" give "2010-2014 X".
     */
    public void setEducationData(TeacherDetailBean.EducationListBean bean) {
        tv.setText(bean.getStart_time() + "-" + bean.getEnd_time() + " " + bean.getContent());
    }

    /**
     * Aptitude and honor rows show only the entry's name.
     */
    public void setAptitudeData(TeacherDetailBean.AptitudeListBean bean) {
        tv.setText(bean.getName());
    }

    public void setHonorData(TeacherDetailBean.HonorListBean bean) {
        tv.setText(bean.getName());
    }
}
