/*
 * A dialog with a teacher's profile: name, a category line ending in teaching years, a
 * comma-joined category list, and sections for education, aptitude and honor entries. onCreate()
 * sets the layout and looks up the views, so setData() must run after the dialog has been created,
 * as by show(), or the view fields are still null. setData() fills each section by clearing its
 * container and adding one TeacherDetailDialogItemView per entry.
 */
package com.torteren.ymm.activity.teacher.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.teacher.bean.TeacherDetailBean;

import java.util.List;

public class TeacherDetailHintDailog extends Dialog {

    private Context context;
    private ImageView iv_close;
    private TextView tv_name, tv_years, tv_years_two;
    private LinearLayout ll_work, ll_aptitude, ll_honor;

    public TeacherDetailHintDailog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public TeacherDetailHintDailog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_all_teacher_detail_hint);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_years = (TextView) findViewById(R.id.tv_years);
        tv_years_two = (TextView) findViewById(R.id.tv_years_two);
        ll_work = (LinearLayout) findViewById(R.id.ll_work);
        ll_aptitude = (LinearLayout) findViewById(R.id.ll_aptitude);
        ll_honor = (LinearLayout) findViewById(R.id.ll_honor);
        iv_close = (ImageView) findViewById(R.id.iv_close);
    }

    public void setData(TeacherDetailBean bean) {
        // A null bean returns before anything is set, including the close listener below.
        if (bean == null) {
            return;
        }
        // The close icon gets its click handler only here, not in onCreate().
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_name.setText(bean.getName());
        // getCate_arr() must be non-null, because both loops below call size() on it without a
        // check.
        List<TeacherDetailBean.CateArrBean> cateArrBeans = bean.getCate_arr();
        StringBuilder sbCate = new StringBuilder();
        // Each name is followed by " | " and the years go last, so categories A and B with 5 years
        // give "A | B | 5年教龄", and no categories give "5年教龄".
        for (int i = 0; i < cateArrBeans.size(); i++) {
            sbCate.append(cateArrBeans.get(i).getName());
            sbCate.append(" | ");
        }
        tv_years.setText(sbCate.append(bean.getTeaching_years() + "年教龄"));
        // A second pass builds a comma list whose trailing comma is cut off below, so A and B give
        // "A,B".
        StringBuilder sbTemp = new StringBuilder();
        for (int i = 0; i < cateArrBeans.size(); i++) {
            sbTemp.append(cateArrBeans.get(i).getName());
            sbTemp.append(",");
        }
        // The length check prevents substring(0, -1) when there are no categories.
        if (sbTemp.length() > 0) {
            String sbTempS = sbTemp.substring(0, sbTemp.length() - 1);
            tv_years_two.setText(sbTempS);
        } else {
            tv_years_two.setText("");
        }
        List<TeacherDetailBean.EducationListBean> educationListBeans = bean.getEducation_list();
        // Old rows are cleared first, so a null or empty list leaves the section empty.
        ll_work.removeAllViews();
        if (educationListBeans != null && educationListBeans.size() > 0) {
            for (int i = 0; i < educationListBeans.size(); i++) {
                // Each entry gets a new row view built with the dialog's context.
                TeacherDetailDialogItemView view = new TeacherDetailDialogItemView(context);
                view.setEducationData(educationListBeans.get(i));
                ll_work.addView(view);
            }
        }
        List<TeacherDetailBean.AptitudeListBean> aptitudeListBeans = bean.getAptitude_list();
        // Same clear-then-fill steps as the education section, so null or empty lists leave this
        // section blank.
        ll_aptitude.removeAllViews();
        if (aptitudeListBeans != null && aptitudeListBeans.size() > 0) {
            for (int i = 0; i < aptitudeListBeans.size(); i++) {
                TeacherDetailDialogItemView view = new TeacherDetailDialogItemView(context);
                view.setAptitudeData(aptitudeListBeans.get(i));
                ll_aptitude.addView(view);
            }
        }
        List<TeacherDetailBean.HonorListBean> honorListBeans = bean.getHonor_list();
        // Honor rows follow the same clear-then-fill steps.
        ll_honor.removeAllViews();
        if (honorListBeans != null && honorListBeans.size() > 0) {
            for (int i = 0; i < honorListBeans.size(); i++) {
                TeacherDetailDialogItemView view = new TeacherDetailDialogItemView(context);
                view.setHonorData(honorListBeans.get(i));
                ll_honor.addView(view);
            }
        }
    }
}
