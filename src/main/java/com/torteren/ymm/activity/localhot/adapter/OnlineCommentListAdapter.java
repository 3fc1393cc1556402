/*
 * Shows comments as RecyclerView rows with an avatar, nickname, time, star rating at half the
 * score and the comment text, and opens the evaluation detail screen for the tapped comment. Its
 * rows come from the list returned by the project base adapter's getDataSet. This class only reads
 * that list, and it declares no add or clear methods of its own. Only holders of its own
 * MyViewHolder type are bound.
 */
package com.torteren.ymm.activity.localhot.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.bean.OnlineCommentListBean;
import com.torteren.ymm.activity.mainmy.activity.EvaluateDetailActivity;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

public class OnlineCommentListAdapter extends BaseAdapter {
    private Context context;
    private List<OnlineCommentListBean> list = new ArrayList<>();

    public OnlineCommentListAdapter(Context context){
        this.context = context;
        // The result of getDataSet() replaces the empty list from the field initializer, so
        // binding reads the data the base class supplies.
        list = getDataSet();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_comment_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound instead of being cast and failing.
        if(holder instanceof MyViewHolder){
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            OnlineCommentListBean bean = list.get(position);
            // The avatar and nickname both come from getUser(), so each comment needs a user
            // object. The avatar path is appended to a fixed base URL.
            GlideImgManager.glideLoader(context, "http://web.example" + bean.getUser().getAvatar(), myViewHolder.iv, 0);
            myViewHolder.tv_user.setText(bean.getUser().getNickname());
            myViewHolder.tv_date.setText(bean.getC_time());
            // The score is halved onto the stars, so a score of 7 shows 3.5 stars.
            myViewHolder.rating_bar.setStar(bean.getScore() / 2f);
            myViewHolder.tv_content.setText(bean.getContent());

            // A new listener is set on every bind, so a recycled row opens the comment now shown
            // in it.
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
        private ImageView iv;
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
