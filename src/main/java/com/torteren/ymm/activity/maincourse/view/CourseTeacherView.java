/*
 * A FrameLayout card for one teacher that shows the avatar, name, a label made of category names
 * and teaching years, and a description. setData takes the offline course's teacher bean and
 * setOnlineData takes the online one. Both fill the card the same way and make a tap open
 * TeacherDetailActivity with the teacher's id in the "id" extra. A null bean leaves the card as it
 * was.
 */
package com.torteren.ymm.activity.maincourse.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.bean.OnlineCourseDetailBean;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.activity.teacher.TeacherDetailActivity;
import com.torteren.ymm.util.glide.GlideImgManager;

public class CourseTeacherView extends FrameLayout {

    private Context context;
    private RelativeLayout rl_content;
    private RoundedImageView iv;
    private TextView  tv_user, tv_label, tv_content;

    public CourseTeacherView(@NonNull Context context) {
        super(context);

        this.context = context;
        init();
    }

    public CourseTeacherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_course_teacher_view, this);

        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        iv = (RoundedImageView) findViewById(R.id.iv);
        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_label = (TextView) findViewById(R.id.tv_label);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    public void setData(final UlineCourseDetailBean.TeacherListBean teacherListBean) {

        // Returning early keeps the previous content and click listener, or an empty card with no
        // listener on first use.
        if (teacherListBean == null){
            return;
        }

        // The avatar is a path appended to a fixed host prefix; 0 is passed unchanged to the image
        // loader.
        GlideImgManager.glideLoader(context, "http://media.example" + teacherListBean.getAvatar(),iv,0);
        tv_user.setText(teacherListBean.getName());
        StringBuilder builder = new StringBuilder();
        // getCate_list must not be null. Each name is followed by "|", so categories A and B with
        // 5 years give "A|B|5年教龄", and an empty list gives "5年教龄".
        for (int i = 0; i < teacherListBean.getCate_list().size(); i++) {
            builder.append(teacherListBean.getCate_list().get(i).getName());
            builder.append("|");
        }
        tv_label.setText(builder.toString()+ teacherListBean.getTeaching_years()+"年教龄");
        tv_content.setText(teacherListBean.getDesc());

        // Each call replaces the earlier listener, and the final bean it captures supplies the id
        // when the card is tapped.
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the detail screen from the view's own context with the teacher's id.
                Intent intent = new Intent(context,TeacherDetailActivity.class);
                intent.putExtra("id",teacherListBean.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Same steps as setData for the online bean type; a change to one copy must be made in the
     * other.
     */
    public void setOnlineData(final OnlineCourseDetailBean.TeacherListBean teacherListBean){
        if (teacherListBean == null){
            return;
        }

        GlideImgManager.glideLoader(context, "http://media.example" + teacherListBean.getAvatar(),iv,0);
        tv_user.setText(teacherListBean.getName());
        StringBuilder builder = new StringBuilder();
        // Builds the same category-and-years label as setData, with "|" after every category name.
        for (int i = 0; i < teacherListBean.getCate_list().size(); i++) {
            builder.append(teacherListBean.getCate_list().get(i).getName());
            builder.append("|");
        }
        tv_label.setText(builder.toString()+ teacherListBean.getTeaching_years()+"年教龄");
        tv_content.setText(teacherListBean.getDesc());

        // The tap opens the same detail screen, passing the online bean's teacher id.
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,TeacherDetailActivity.class);
                intent.putExtra("id",teacherListBean.getId());
                context.startActivity(intent);
            }
        });
    }
}
