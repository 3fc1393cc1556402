/*
 * Shows a store's online courses in a RecyclerView. Each row binds one course's cover, name,
 * company name and company logo, and a tap opens OnlineCourseDetailActivity with that course's id.
 * The list comes from the constructor and stays the caller's own object.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.List;

/**
 * 课程列表
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyViewHolder> {

    private Context context;
    private List<StoreDetailBean.OnlineListBean> list;

    public VideoListAdapter(Context context, List<StoreDetailBean.OnlineListBean> list) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so the caller must notify the adapter
        // after changing it, and a null list would throw at getItemCount.
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The cover and company logo paths are each appended to a fixed media host prefix, and the
        // numbers 5 and 0 are handed to GlideImgManager unchanged.
        GlideImgManager.glideLoader(context, "http://media.example" + list.get(position).getCover(), holder.iv, 5);
        holder.tv_title.setText(list.get(position).getName());
        holder.tv_company_name.setText(list.get(position).getCompany_name());
        GlideImgManager.glideLoader(context, "http://media.example" + list.get(position).getCompany_logo(), holder.iv_company_logo, 0);

        // The listener looks the item up again at click time, using the position captured during
        // binding, so it opens whatever entry sits at that index when tapped.
        holder.ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转课程详情
                Intent intent = new Intent(context, OnlineCourseDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, found once when the row is created, so each bind only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_video;
        private ImageView iv;
        private TextView tv_title;
        private TextView tv_company_name;
        private ImageView iv_company_logo;

        MyViewHolder(View view) {
            super(view);
            ll_video = (LinearLayout) view.findViewById(R.id.ll_video);
            iv = (ImageView) view.findViewById(R.id.iv);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
            iv_company_logo = (ImageView) view.findViewById(R.id.iv_company_logo);
        }
    }
}
