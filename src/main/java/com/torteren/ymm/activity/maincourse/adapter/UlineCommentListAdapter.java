/*
 * Shows offline course reviews in a RecyclerView, each row with the reviewer's avatar and
 * nickname, the review time, a star rating from half the score, and the text. Tapping a row opens
 * the evaluation detail screen with the review id. Rows are read by position from the list the
 * base class's getDataSet() returns at construction. The row count is not overridden here, so it
 * comes from the base adapter.
 */
package com.torteren.ymm.activity.maincourse.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.bean.UlineCommentListBean;
import com.torteren.ymm.activity.mainmy.activity.EvaluateDetailActivity;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

public class UlineCommentListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced in the constructor by the base class's data set; binding reads it by position.
     */
    private List<UlineCommentListBean> list = new ArrayList<>();

    public UlineCommentListAdapter(Context context) {
        this.context = context;
        list = getDataSet();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same review row layout.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_comment_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myHolder = (MyViewHolder) holder;
            final UlineCommentListBean bean = list.get(position);
            // The bean's user must be non-null, since both the avatar and the nickname are read
            // from it.
            GlideImgManager.glideLoader(context, "http://web.course-app.example" + bean.getUser().getAvatar(), myHolder.iv, 0);
            myHolder.tv_user.setText(bean.getUser().getNickname());
            myHolder.tv_date.setText(bean.getC_time());
            // The stars get half the score: a score of 8 gives 4 stars.
            myHolder.rating_bar.setStar(bean.getScore()/2f);
            myHolder.tv_content.setText(bean.getContent());
            myHolder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, EvaluateDetailActivity.class);
                    // Passes the review's own id, not the course's.
                    intent.putExtra("id",bean.getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_content;
        private RoundedImageView iv;
        private TextView tv_user, tv_date, tv_content;
        private CustomRatingBar rating_bar;

        MyViewHolder(View view) {
            super(view);
            rl_content=view.findViewById(R.id.rl_content);
            iv = view.findViewById(R.id.iv);
            tv_user = view.findViewById(R.id.tv_user);
            tv_date = view.findViewById(R.id.tv_date);
            rating_bar = view.findViewById(R.id.rating_bar);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
