/*
 * Lists offline course items in a RecyclerView, each with cover, name, star rating, score, lowest
 * price and sales count. A tap opens UlineCourseDetailActivity for that item. The adapter owns its
 * list and starts empty. Data arrives only through clear() and addAll(), which change the list but
 * not the view.
 */
package com.torteren.ymm.activity.localhot.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.bean.TheatreUnlineBean;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧院周边适配器
 */
public class TheatreUnlineAdapter extends RecyclerView.Adapter<TheatreUnlineAdapter.MyViewHolder> {
    private Context context;
    private List<TheatreUnlineBean> list = new ArrayList<>();

    /**
     * Neither clear nor addAll tells the RecyclerView about the change, so the caller has to call
     * a notify method afterwards. Without that, the view may still show or index rows that no
     * longer exist.
     */
    public void clear(){
        if (list!=null){
            list.clear();
        }
    }

    /**
     * ArrayList.addAll copies the argument's element references into this list, so later changes
     * to the argument list do not reach the adapter. A null argument makes it throw a
     * NullPointerException.
     */
    public void addAll(List<TheatreUnlineBean> list){
        this.list.addAll(list);
    }

    public TheatreUnlineAdapter(Context context) {
        this.context = context;
        // Assigns a fresh list, as the field initializer already did, so a new adapter reports
        // zero items until addAll is called.
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_theatre_unline, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final TheatreUnlineBean bean = list.get(position);
        GlideImgManager.glideLoader(context, "http://media.example"+bean.getCover(), holder.iv);

        holder.tv_title.setText(bean.getName());
        // The star bar gets half the score, so a score of 9 shows as 4.5 stars while the score
        // text beside it still reads 9.
        holder.rating_bar.setStar(bean.getScore()/2f);
        // Appending an empty string turns the number into text, so setText receives a CharSequence
        // rather than a number it could take as a resource id.
        holder.tv_score.setText(bean.getScore()+"");
        // The price gets a yuan sign in front: a min price of 30 shows as ¥30. The sales line gets
        // a "sold" prefix in the same way.
        holder.tv_price.setText("¥"+bean.getMin_price());
        holder.tv_sold.setText("已售"+bean.getSales());

        // A new listener is set on each bind and captures this item's bean, so it passes the id of
        // the item the row currently shows under the key id.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转实体课
                Intent intent = new Intent(context, UlineCourseDetailActivity.class);
                intent.putExtra("id",bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv;
        private TextView tv_title;
        private CustomRatingBar rating_bar;
        private TextView tv_score;
        private TextView tv_price;
        private TextView tv_sold;
        private TextView tv_label1;
        private TextView tv_label2;
        private TextView tv_label3;
        private LinearLayout ll_label;
        private LinearLayout ll_content;

        MyViewHolder(View view) {
            super(view);
            iv = (RoundedImageView) view.findViewById(R.id.iv);
            rating_bar = (CustomRatingBar) view.findViewById(R.id.rating_bar);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_score = (TextView) view.findViewById(R.id.tv_score);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_sold = (TextView) view.findViewById(R.id.tv_sold);
            tv_label1 = (TextView) view.findViewById(R.id.tv_label1);
            tv_label2 = (TextView) view.findViewById(R.id.tv_label2);
            tv_label3 = (TextView) view.findViewById(R.id.tv_label3);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            ll_label = (LinearLayout) view.findViewById(R.id.ll_label);
        }
    }
}
