/*
 * Shows one course card on the teacher page and opens the course when tapped. init() inflates the
 * card and hides the whole view. setData() with a non-null course makes it visible and fills in
 * the title, price, advantage label, sales count and cover. A null course returns early and leaves
 * the visibility as it was. Tapping the card opens UlineCourseDetailActivity with the course id.
 */
package com.torteren.ymm.activity.teacher.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.teacher.bean.TeacherDetailBean;
import com.torteren.ymm.util.glide.GlideImgManager;

public class TeacherDetailLectureView extends FrameLayout {

    private Context context;
    private RelativeLayout rl_content;
    private ImageView iv;
    private TextView tv_title, tv_price, tv_label, tv_sold;

    public TeacherDetailLectureView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TeacherDetailLectureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_teacher_detail_lecture, this);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        iv = (ImageView) findViewById(R.id.iv);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_label = (TextView) findViewById(R.id.tv_label);
        tv_sold = (TextView) findViewById(R.id.tv_sold);
        // Hidden until setData() gets a course, so a teacher with no course shows no empty card.
        setVisibility(GONE);
    }

    /**
     * bean is final so the click listener can capture its id.
     */
    public void setData(final TeacherDetailBean.CourseListBean bean) {
        if (bean == null) {
            return;
        }
        this.setVisibility(VISIBLE);
        tv_title.setText(bean.getName());
        // The minimum price is appended as returned, with no formatting: 99 shows "¥99".
        tv_price.setText("¥" + bean.getMin_price());
        tv_label.setText(bean.getCourse_advantage());
        // The sales count follows a fixed prefix, so 30 sales show "已售30".
        tv_sold.setText("已售" + bean.getSales());
        // The cover value is appended to a fixed host to build the image URL.
        GlideImgManager.glideLoader(context, "http://web.app.example" + bean.getCover(), iv);
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UlineCourseDetailActivity.class);
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
    }
}
