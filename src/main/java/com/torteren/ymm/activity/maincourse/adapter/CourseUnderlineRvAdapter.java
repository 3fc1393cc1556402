/*
 * Shows offline courses in a RecyclerView, one row per course with its title, cover, half-score
 * star rating, raw score and sales count. Tapping a row opens the offline course detail screen
 * with the course id. It uses the same row layout and binding steps as the online list. Rows come
 * by position from the list the base class's getDataSet() returns at construction, while the count
 * comes from the base class. Each position has its own view type, so a recycled holder only
 * returns to the same position.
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
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

public class CourseUnderlineRvAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds whatever getDataSet() returns once the constructor runs; positions reported by the
     * base count must exist in it, or get(position) throws.
     */
    private List<UlineCourseBean> dataList = new ArrayList<>();

    public CourseUnderlineRvAdapter(Context context) {
        this.context = context;
        dataList = getDataSet();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All view types share one layout; viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_rv, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // Captured by the click listener below, so it must be final; rebinding the holder
            // swaps in a new listener for the new bean.
            final UlineCourseBean bean = dataList.get(position);
            myHolder.tv_title.setText(bean.getName() + "");
            GlideImgManager.glideLoader(context, "http://web.course-app.example" + bean.getCover(), myHolder.iv, 5);
            // Halved for the stars, shown whole in tv_score: a score of 7 gives 3.5 stars next to
            // the text 7.
            myHolder.rating_bar.setStar(bean.getScore() / 2f);
            myHolder.tv_score.setText(bean.getScore() + "");
            myHolder.tv_people.setText(bean.getSales() + "");
            myHolder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,UlineCourseDetailActivity.class);
                    // Only the course id is sent; unlike the online list there is no isJoin extra.
                    intent.putExtra("id",bean.getId());
                    context.startActivity(intent);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // The row count comes from the base class, not from dataList.
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 5 maps to type 5, so holder reuse never crosses positions.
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
