/*
 * Shows a store's offline courses as RecyclerView cards with a cover image, name, price, sales
 * count and advantage text, and opens the course detail screen when a card is tapped. The adapter
 * owns its list, which starts empty. Callers fill it with clear and addAll, and neither method
 * notifies the RecyclerView, so the caller must notify after changing the data. Each bind sets a
 * new tap listener, so a recycled card opens the course at its current position.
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
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class AllCourseRvAdapter extends RecyclerView.Adapter<AllCourseRvAdapter.AllCourseViewHolder> {
    private Context context;
    private List<StoreDetailBean.OfflineListBean> list;

    public AllCourseRvAdapter(Context context){
        this.context = context;
        // Starting with an empty list lets getItemCount return 0 before any data arrives.
        list = new ArrayList<>();
    }

    /**
     * Empties the owned list in place. The list is assigned in the constructor and never
     * reassigned, so the null check always passes.
     */
    public void clear(){
        if(list != null){
            list.clear();
        }
    }

    /**
     * Appends after the existing items instead of replacing them, so a reload needs clear first.
     * The elements are copied in, and the passed list is not kept.
     */
    public void addAll(List<StoreDetailBean.OfflineListBean> list){
        this.list.addAll(list);
    }

    @NonNull
    @Override
    public AllCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_all_course_rv_item, parent, false);
        return new AllCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllCourseViewHolder holder, int position) {
        StoreDetailBean.OfflineListBean bean = list.get(position);
        // The cover path is appended to a fixed base URL, and the 5 is passed on to the image
        // loader.
        GlideImgManager.glideLoader(context, "http://web.example" + bean.getCover(), holder.iv, 5);
        holder.tv_title.setText(bean.getName());
        // The price gets a yuan sign in front, so a min price of 99 shows as "¥99".
        holder.tv_price.setText("¥" + bean.getMin_price());
        // The sales count follows a fixed "sold" label, so 30 sales shows as "已售30".
        holder.tv_sold.setText("已售" + bean.getSales());
        holder.tv_label.setText(bean.getCourse_advantage());
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UlineCourseDetailActivity.class);
                // The course id is sent under the key "id".
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AllCourseViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rl_content;
        private ImageView iv;
        private TextView tv_title;
        private TextView tv_price;
        private TextView tv_sold;
        private TextView tv_label;
        AllCourseViewHolder(View view){
            super(view);
            iv = view.findViewById(R.id.iv);
            tv_title = view.findViewById(R.id.tv_title);
            tv_price = view.findViewById(R.id.tv_price);
            tv_label = view.findViewById(R.id.tv_label);
            tv_sold = view.findViewById(R.id.tv_sold);
            rl_content = view.findViewById(R.id.rl_content);
        }
    }
}
