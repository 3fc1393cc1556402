/*
 * Binds home-page course cards from the HomeCourseBean list returned by getDataSet(). Each card
 * shows the title, cover, a star rating, the score, the price, the units sold and up to three
 * course labels. Since the view type equals the position, a card is inflated for each position.
 * Tapping a card opens UlineCourseDetailActivity with the course id.
 */
package com.torteren.ymm.activity.mainhome.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.mainhome.bean.HomeCourseBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

public class SelectCourseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Cards are read by position from this list. The constructor replaces it with the base class's
     * data set.
     */
    private List<HomeCourseBean> dataList = new ArrayList<>();


    public SelectCourseAdapter(Context context) {
        this.context = context;
        dataList = getDataSet();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        // The labels below are shown or hidden again on every bind.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_homepage_select_course_rv, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final HomeCourseBean bean = dataList.get(position);
            viewHolder.tv_title.setText(bean.getName());
            // The cover path is joined to a fixed host prefix. The trailing argument is passed
            // through to GlideImgManager.
            GlideImgManager.glideLoader(context, "http://web.sample-app.example" + bean.getPic(), viewHolder.iv, 4);
            // The score is halved to fill the star bar, so a score of 9 shows 4.5 stars while the
            // number beside it still reads 9.
            viewHolder.rating_bar.setStar(bean.getScore() / 2.0F);
            viewHolder.tv_score.setText(bean.getScore() + "");
            // The price gets a yen sign in front, and the sales count gets a fixed "sold" prefix.
            viewHolder.tv_price.setText("¥" + bean.getPrice());
            viewHolder.tv_sold.setText("已售" + bean.getSales());
            List<String> course_flag = bean.getCourse_flag();
            // A list with no labels yields size 0, which takes the branch that hides the label
            // row.
            int size = course_flag.size();
            // The label row and labels 2 and 3 are shown only when enough flags exist. With no
            // flags, the label row is hidden.
            if (size > 0) {
                viewHolder.ll_label.setVisibility(View.VISIBLE);
                // Label 1 is never hidden on its own; it disappears only with the whole row. For
                // example, flags ["a","b"] give row visible, label 1 "a", label 2 "b" and label 3
                // gone.
                viewHolder.tv_label1.setText(course_flag.get(0));
                if (size > 1) {
                    viewHolder.tv_label2.setVisibility(View.VISIBLE);
                    viewHolder.tv_label2.setText(course_flag.get(1));
                    if (size > 2) {
                        viewHolder.tv_label3.setVisibility(View.VISIBLE);
                        viewHolder.tv_label3.setText(course_flag.get(2));
                    } else {
                        viewHolder.tv_label3.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.tv_label2.setVisibility(View.GONE);
                    viewHolder.tv_label3.setVisibility(View.GONE);
                }
            } else {
                viewHolder.ll_label.setVisibility(View.GONE);
            }


            viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the course id under the "id" extra.
                    Intent intent = new Intent(context, UlineCourseDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Caches the card's child views once per inflated card.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv;
        private CustomRatingBar rating_bar;
        private TextView tv_title;
        private TextView tv_score;
        private TextView tv_price;
        private TextView tv_sold;
        private TextView tv_label1;
        private TextView tv_label2;
        private TextView tv_label3;
        private LinearLayout ll_content;
        private LinearLayout ll_label;

        MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            rating_bar = itemView.findViewById(R.id.rating_bar);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_sold = itemView.findViewById(R.id.tv_sold);
            tv_label1 = itemView.findViewById(R.id.tv_label1);
            tv_label2 = itemView.findViewById(R.id.tv_label2);
            tv_label3 = itemView.findViewById(R.id.tv_label3);
            ll_content = itemView.findViewById(R.id.ll_content);
            ll_label = itemView.findViewById(R.id.ll_label);
        }
    }

}
