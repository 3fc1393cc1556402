/*
 * Lists theatre items as RecyclerView rows with a cover, name and description, where an empty
 * description falls back to placeholder text. Tapping a row starts a video player with the item's
 * id, the URL from getVideo_LD and the title. Rows come from the project base adapter's
 * getDataSet. The video URL is checked only when a row is tapped: an empty one shows a short toast
 * and opens nothing.
 */
package com.torteren.ymm.activity.localhot.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.TheatreVideoPlayActivity;
import com.torteren.ymm.activity.localhot.bean.TheatreBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧场列表适配器
 */
public class TheatreAdapter extends BaseAdapter {
    private Context context;
    private List<TheatreBean> list = new ArrayList<>();

    public TheatreAdapter(Context context){
        this.context = context;
        // The base class's data set replaces the initializer's list, and binding reads from it.
        list = getDataSet();
    }

    private BaseAdapter baseAdapter;
    public void setMyBaseAdapter(BaseAdapter baseAdapter){
        this.baseAdapter = baseAdapter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_theatre_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof MyViewHolder){
            MyViewHolder holder = (MyViewHolder) viewHolder;
            final TheatreBean bean = list.get(position);
            holder.tv_title.setText(bean.getName());
            String desc = bean.getDesc();
            // TextUtils.isEmpty is true for both null and "", so either one shows the placeholder
            // text.
            if(TextUtils.isEmpty(desc) || TextUtils.equals(desc, "")){
                holder.tv_des.setText("暂无简介~");
            } else {
                holder.tv_des.setText(desc);
            }
            // The cover path is appended to a fixed base URL.
            GlideImgManager.glideLoader(context, "http://web.example" + bean.getCover(), holder.iv_theatre);

            holder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read at tap time from the bean captured at bind time.
                    String videoUrl = bean.getVideo_LD();
                    // A null or empty URL shows a toast and stops here, so the player never starts
                    // without a URL.
                    if(TextUtils.isEmpty(videoUrl) || TextUtils.equals(videoUrl, "")){
                        ToastUtils.showShort(context, "视频地址错误");
                    } else {
                        // The player receives three extras: "id", "videoUrl" and "title".
                        Intent intent = new Intent(context, TheatreVideoPlayActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("videoUrl", videoUrl);
                        intent.putExtra("title", bean.getName());
                        context.startActivity(intent);
                    }

                }
            });
        }
    }


    /**
     * Private holder type. onBindViewHolder binds only holders of this type and ignores any
     * others.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_theatre;
        private TextView tv_title;
        private TextView tv_des;
        private RelativeLayout rl_content;
        MyViewHolder(View view){
            super(view);
            rl_content = view.findViewById(R.id.rl_content);
            iv_theatre = view.findViewById(R.id.iv_theatre);
            tv_title = view.findViewById(R.id.tv_title);
            tv_des = view.findViewById(R.id.tv_des);
        }
    }
}
