/*
 * Shows a store's comments as RecyclerView rows with a rounded avatar, nickname, time, star rating
 * and text, and opens the evaluation detail screen for the tapped comment. Rows are read from the
 * list returned by the project base adapter's getDataSet, and this class only reads that list.
 * Binding is skipped for holders that are not this class's MyViewHolder.
 */
package com.torteren.ymm.activity.localhot.adapter;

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
import com.torteren.ymm.activity.localhot.bean.StoreCommentListBean;
import com.torteren.ymm.activity.mainmy.activity.EvaluateDetailActivity;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

public class StoreCommentListAdapter extends BaseAdapter {
    private Context context;
    private List<StoreCommentListBean> list = new ArrayList<>();

    public StoreCommentListAdapter(Context context){
        this.context = context;
        // The base class's data set replaces the empty list from the initializer, and all binding
        // reads from it.
        list = getDataSet();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_comment_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of other types pass through without being bound.
        if(holder instanceof MyViewHolder){
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Declared final so the anonymous listener can capture this row's comment.
            final StoreCommentListBean bean = list.get(position);
            // The nickname and avatar both come from getUser(), so each comment needs a user
            // object. The avatar path is appended to a fixed base URL.
            GlideImgManager.glideLoader(context, "http://web.example" + bean.getUser().getAvatar(), myViewHolder.iv, 0);
            myViewHolder.tv_user.setText(bean.getUser().getNickname());
            myViewHolder.tv_date.setText(bean.getC_time());
            // The score is halved onto the stars: 10 shows 5 stars and 3 shows 1.5.
            myViewHolder.rating_bar.setStar(bean.getScore() / 2f);
            myViewHolder.tv_content.setText(bean.getContent());

            myViewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluateDetailActivity.class);
                    // The comment id is sent under the key "id".
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });
        }

    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_content;
        /**
         * The layout's iv view must be a RoundedImageView, or the assignment in the constructor
         * fails with a ClassCastException.
         */
        private RoundedImageView iv;
        private TextView tv_user;
        private TextView tv_date;
        private CustomRatingBar rating_bar;
        private TextView tv_content;
        MyViewHolder(View view){
            super(view);
            rl_content = view.findViewById(R.id.rl_content);
            iv = view.findViewById(R.id.iv);
            tv_user = view.findViewById(R.id.tv_user);
            tv_date = view.findViewById(R.id.tv_date);
            rating_bar = view.findViewById(R.id.rating_bar);
            tv_content = view.findViewById(R.id.tv_content);
        }

    }
}
