/*
 * Lists the reviews the current user has written. Each row shows the reviewer header, date, score
 * and text above a card for the reviewed course. onBindViewHolder fills every row from its
 * HaveReviewBean and that bean's nested course, and tapping a row opens EvaluateDetailActivity
 * with the review's id.
 */
package com.torteren.ymm.activity.mainmy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.activity.EvaluateDetailActivity;
import com.torteren.ymm.activity.mainmy.bean.HaveReviewBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.DateUtil;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

public class HaveReviewAdapter extends BaseAdapter  {

    /**
     * Replaced in the constructor by the base class's getDataSet list, which onBindViewHolder
     * indexes by position.
     */
    private List<HaveReviewBean> list = new ArrayList<>();
    private Context context;

    public HaveReviewAdapter(Context context) {
        this.context = context;
        this.list = getDataSet();
    }

    @NonNull
    @Override
    public HaveReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HaveReviewViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_have_review_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HaveReviewViewHolder) {
            HaveReviewViewHolder myViewHolder = (HaveReviewViewHolder) holder;
            final HaveReviewBean bean=list.get(position);
            //用户头像
            GlideImgManager.glideLoader(context, SPConfig.avatar, myViewHolder.iv_portrait, 0);
            // The nickname, like the avatar above, comes from the logged-in user's stored values
            // rather than the bean, so every row shows the same reviewer.
            myViewHolder.tv_user.setText(SPConfig.nickname);
            // c_time is treated as seconds: multiplying by 1000L converts it to milliseconds in
            // long arithmetic, e.g. 90 becomes 90000.
            myViewHolder.tv_date.setText(DateUtil.getDateToString(bean.getC_time() * 1000L,"yyyy-MM-dd HH:mm:ss"));
            // The score is halved into stars, and the float divisor keeps halves, e.g. score 7
            // shows 3.5 stars.
            myViewHolder.rating_bar.setStar(bean.getScore() / 2.0F);
            myViewHolder.tv_content.setText(bean.getContent());
            //门店图片
            GlideImgManager.glideLoader(context,"http://media.example"+bean.getCourse().getCourse_cover(),myViewHolder.iv_store,5);
            myViewHolder.tv_store_title.setText(bean.getCourse().getName());
            // The course score uses the same halving as the review score.
            myViewHolder.rating_bar_store.setStar(bean.getCourse().getScore() / 2.0F);
            // The price is shown as the yen sign followed by total_money as given.
            myViewHolder.tv_price.setText("¥" + bean.getCourse().getTotal_money());
            myViewHolder.tv_coordinate_store.setText(bean.getAddress());
            myViewHolder.tv_category.setText(bean.getCate_name());

            // bean is final so the listener can capture it. Each rebind replaces the listener, so
            // a tap always opens the review currently shown in the row.
            myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, EvaluateDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Looks up every child view once when the row is inflated, so binding only sets values.
     */
    class HaveReviewViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_content;
        private RoundedImageView iv_portrait;
        private ImageView iv_store;
        private TextView tv_user, tv_date, tv_content, tv_store_title, tv_price, tv_coordinate_store,
                tv_category, tv_review;
        private CustomRatingBar rating_bar;
        private CustomRatingBar rating_bar_store;
        private LinearLayout ll_content;

        HaveReviewViewHolder(View inflate) {
            super(inflate);
            rl_content = inflate.findViewById(R.id.rl_content);
            iv_portrait = inflate.findViewById(R.id.iv_portrait);
            iv_store = inflate.findViewById(R.id.iv_store);
            tv_user = inflate.findViewById(R.id.tv_user);
            tv_date = inflate.findViewById(R.id.tv_date);
            tv_content = inflate.findViewById(R.id.tv_content);
            tv_store_title = inflate.findViewById(R.id.tv_store_title);
            tv_price = inflate.findViewById(R.id.tv_price);
            tv_coordinate_store = inflate.findViewById(R.id.tv_coordinate_store);
            tv_category = inflate.findViewById(R.id.tv_category);
            rating_bar = inflate.findViewById(R.id.rating_bar);
            rating_bar_store = inflate.findViewById(R.id.rating_bar_store);
            tv_review = inflate.findViewById(R.id.tv_review);
            ll_content=inflate.findViewById(R.id.ll_content);
        }
    }
}
