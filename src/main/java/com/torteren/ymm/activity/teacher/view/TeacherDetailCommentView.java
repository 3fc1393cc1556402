/*
 * Shows a teacher's comment total and up to two comment previews, and sends taps to other screens.
 * init() inflates the layout and keeps its views. setData() fills slot 1 from the first entry and
 * slot 2 from the second, each with avatar, nickname, date, star rating and text, and makes each
 * filled slot visible. Tapping a slot opens TeacherEvaluateDetailActivity with that comment's id;
 * tapping the whole-comment area opens TeacherCommentListActivity with the teacher id.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.teacher.TeacherCommentListActivity;
import com.torteren.ymm.activity.teacher.TeacherEvaluateDetailActivity;
import com.torteren.ymm.activity.teacher.bean.TeacherDetailBean;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.List;

public class TeacherDetailCommentView extends FrameLayout {

    /**
     * Used for inflating, for image loading and for starting activities from the click listeners.
     */
    private Context context;
    private RoundedImageView iv1, iv2;
    private TextView tv_count, tv_user1, tv_user2, tv_date1, tv_date2, tv_content1, tv_content2;
    private CustomRatingBar rating_bar1, rating_bar2;
    private RelativeLayout rl_content1, rl_content2;
    private LinearLayout ll_whole_comment;

    public TeacherDetailCommentView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TeacherDetailCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_teacher_detail_comment, this);
        iv1 = (RoundedImageView) findViewById(R.id.iv1);
        iv2 = (RoundedImageView) findViewById(R.id.iv2);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_user1 = (TextView) findViewById(R.id.tv_user1);
        tv_user2 = (TextView) findViewById(R.id.tv_user2);
        tv_date1 = (TextView) findViewById(R.id.tv_date1);
        tv_date2 = (TextView) findViewById(R.id.tv_date2);
        tv_content1 = (TextView) findViewById(R.id.tv_content1);
        tv_content2 = (TextView) findViewById(R.id.tv_content2);
        rating_bar1 = (CustomRatingBar) findViewById(R.id.rating_bar1);
        rating_bar2 = (CustomRatingBar) findViewById(R.id.rating_bar2);
        rl_content1 = (RelativeLayout) findViewById(R.id.rl_content1);
        rl_content2 = (RelativeLayout) findViewById(R.id.rl_content2);
        ll_whole_comment = (LinearLayout) findViewById(R.id.ll_whole_comment);
    }

    /**
     * beans must be non-null because size() is called on it; entries after the second are never
     * shown.
     */
    public void setData(final int teacherId, int count, List<TeacherDetailBean.EvaluationListBean> beans) {
        // The total comes from the caller and not from beans.size(): count 12 shows "(12)", even
        // when only two previews are passed.
        tv_count.setText("(" + count + ")");
        int size = beans.size();
        if (size > 0) {
            rl_content1.setVisibility(View.VISIBLE);
            final TeacherDetailBean.EvaluationListBean bean = beans.get(0);
            // The avatar value is appended to a fixed host, so it must be a path on that host.
            GlideImgManager.glideLoader(context, "http://web.app.example" + bean.getUser().getAvatar(), iv1, 0);
            tv_user1.setText(bean.getUser().getNickname());
            tv_date1.setText(bean.getC_time());
            // The score is halved for the star bar, so score 9 gives 4.5 stars; the 2f divisor
            // forces float division, so the half is kept.
            rating_bar1.setStar(bean.getScore() / 2f);
            tv_content1.setText(bean.getContent());
            // bean is final so the listener can capture it; the tap opens this comment's detail by
            // its id.
            rl_content1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TeacherEvaluateDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });
            // Nested inside the first check because a second slot needs at least two entries.
            if (size > 1) {
                rl_content2.setVisibility(View.VISIBLE);
                final TeacherDetailBean.EvaluationListBean bean2 = beans.get(1);
                GlideImgManager.glideLoader(context, "http://web.app.example" + bean2.getUser().getAvatar(), iv2, 0);
                tv_user2.setText(bean2.getUser().getNickname());
                tv_date2.setText(bean2.getC_time());
                rating_bar2.setStar(bean2.getScore() / 2f);
                tv_content2.setText(bean2.getContent());
                rl_content2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TeacherEvaluateDetailActivity.class);
                        intent.putExtra("id", bean2.getId());
                        context.startActivity(intent);
                    }
                });
            }
        }
        // Set whatever the list size, so the full comment list can be reached even with no
        // previews; teacherId is final so this listener can capture it.
        ll_whole_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherCommentListActivity.class);
                intent.putExtra("teacher_id", teacherId);
                context.startActivity(intent);
            }
        });
    }
}
