/*
 * Shows each course in a list row with its cover image, title, teacher, learner count, star rating
 * and score, and opens the course detail screen when the row is tapped. The constructor takes the
 * row list once from getDataSet(). onCreateViewHolder inflates a row and caches its child views in
 * the inner holder, and onBindViewHolder fills them from the list entry at that position.
 */
package com.torteren.ymm.activity.mainstudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainstudy.bean.AllStudyCourseBean;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

public class AllStudyCourseAdapter extends BaseAdapter {

    private Context context;
    private List<AllStudyCourseBean> list=new ArrayList<>();

    public AllStudyCourseAdapter(Context context) {
        this.context = context;
        // The reference is taken only here, and binding reads entries from it by position, so rows
        // show whatever this list holds when the RecyclerView binds them.
        list=getDataSet();
    }

    @NonNull
    @Override
    public AllStudyCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AllStudyCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_all_study_course_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A holder of any other type is left as it is, with nothing bound.
        if (holder instanceof AllStudyCourseViewHolder){
            AllStudyCourseViewHolder viewHolder= (AllStudyCourseViewHolder) holder;
                final AllStudyCourseBean bean=list.get(position);
                // The stored picture value is added straight after the fixed host prefix with no
                // separator, and the trailing 5 is passed unchanged to the image helper.
                GlideImgManager.glideLoader(context, "http://media.example" +bean.getPic(),
                        viewHolder.iv,5);
                viewHolder.tv_title.setText(bean.getName());
                viewHolder.tv_teacher.setText("讲师:"+bean.getTeacher_name());
                viewHolder.tv_study_count.setText(bean.getStudy_number()+"人在学习");
                // The star widget gets half the score, divided in float: a score of 8 gives 4.0
                // stars and a score of 7 gives 3.5.
                viewHolder.rating_bar.setStar(bean.getScore()/2.0F);
                // Joining the score to an empty string makes it text, because setText given a bare
                // int would treat it as a string resource id.
                viewHolder.tv_score.setText(""+bean.getScore());
                // The listener holds this bind's bean, so a recycled row gets a fresh listener on
                // each bind that points at the course it now shows.
                viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, OnlineCourseDetailActivity.class);
                        // Besides the course id, every launch from this list sets the isJoin extra
                        // to true.
                        intent.putExtra("id",bean.getCourse_id());
                        intent.putExtra("isJoin",true);
                        context.startActivity(intent);
                    }
                });
        }
    }

    /**
     * Finds every child view once, when the row is created, so each bind only sets values and does
     * not search the layout again.
     */
    class AllStudyCourseViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv;
        private TextView tv_title;
        private TextView tv_teacher;
        private TextView tv_study_count;
        private TextView tv_score;
        private CustomRatingBar rating_bar;
        private LinearLayout ll_content;
        AllStudyCourseViewHolder(View view) {
            super(view);
            iv=view.findViewById(R.id.iv);
            tv_title=view.findViewById(R.id.tv_title);
            tv_teacher=view.findViewById(R.id.tv_teacher);
            tv_study_count=view.findViewById(R.id.tv_study_count);
            tv_score=view.findViewById(R.id.tv_score);
            rating_bar=view.findViewById(R.id.rating_bar);
            ll_content=view.findViewById(R.id.ll_content);
        }
    }

}
