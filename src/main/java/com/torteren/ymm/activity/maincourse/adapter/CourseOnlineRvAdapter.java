/*
 * Shows online courses in a RecyclerView, one row per course with its title, cover, star rating,
 * raw score and sales count. Tapping a row opens the online course detail screen for that course.
 * Rows are read by position from the list the base adapter returns at construction, but the row
 * count comes from the base class, so the two must describe the same data. Each position reports
 * its own view type, so RecyclerView pools holders per position and reuses a holder only for the
 * same position.
 */
package com.torteren.ymm.activity.maincourse.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.bean.OnlineCourseBean;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

public class CourseOnlineRvAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced in the constructor by the list from the base class's getDataSet(). onBindViewHolder
     * indexes into it by position, so every position the base count reports must exist here.
     */
    private List<OnlineCourseBean> dataList = new ArrayList<>();

    public CourseOnlineRvAdapter(Context context) {
        this.context = context;
        dataList = getDataSet();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every position inflates the same row layout, even though each
        // position has its own view type.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // Final so the anonymous click listener can capture it. Each bind installs a new
            // listener that replaces the one from any earlier bind of this holder.
            final OnlineCourseBean bean = dataList.get(position);
            // Appending "" makes the value a String for setText; a null name would appear as the
            // text null.
            myHolder.tv_title.setText(bean.getName() + "");
            // The host prefix is joined to the cover path from the bean.
            GlideImgManager.glideLoader(context, "http://web.course-app.example" + bean.getCover(), myHolder.iv, 5);
            // The star bar gets half the score while the text shows it unchanged: a score of 9
            // draws 4.5 stars and prints 9.
            myHolder.rating_bar.setStar(bean.getScore() / 2.0f);
            myHolder.tv_score.setText(bean.getScore() + "");
            myHolder.tv_people.setText(bean.getSales() + "");
            myHolder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,OnlineCourseDetailActivity.class);
                    intent.putExtra("id",bean.getId());
                    // isJoin is always false from this list; the id is the only per-row value
                    // passed.
                    intent.putExtra("isJoin",false);
                    context.startActivity(intent);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Delegates to the base adapter instead of dataList.size().
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 3 gets view type 3, so no two positions share a view type.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv;
        private RelativeLayout rl_content;
        private TextView tv_title, tv_score, tv_people;
        private CustomRatingBar rating_bar;

        MyViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            rating_bar = view.findViewById(R.id.rating_bar);
            tv_title = view.findViewById(R.id.tv_title);
            tv_score = view.findViewById(R.id.tv_score);
            tv_people = view.findViewById(R.id.tv_people);
            rl_content = view.findViewById(R.id.rl_content);
        }
    }
}
