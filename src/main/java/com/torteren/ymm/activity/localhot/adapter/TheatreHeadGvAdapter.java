/*
 * Feeds a grid or list widget with theatre items. getCount, getItem and getItemId expose the list
 * given to the constructor. getView builds or reuses a row, fills in cover, title and description,
 * and wires a tap that opens TheatreVideoPlayActivity. The adapter holds the caller's list itself,
 * not a copy.
 */
package com.torteren.ymm.activity.localhot.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.TheatreVideoPlayActivity;
import com.torteren.ymm.activity.localhot.bean.TheatreBean;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.List;

/**
 * Description:
 * 戏剧适配器
 */
public class TheatreHeadGvAdapter extends BaseAdapter {
    private Context context;
    private List<TheatreBean> visitList;


    public TheatreHeadGvAdapter(Context context, List<TheatreBean> visitList) {
        this.context = context;
        this.visitList = visitList;
    }


    @Override
    public int getCount() {
        return visitList.size();
    }

    @Override
    public Object getItem(int position) {
        return visitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id stays the same only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hodler holder = null;
        View rowView = convertView;

        // A null convertView means no recycled row is available, so a fresh row is inflated and
        // its child views are looked up once. They are stored in a Hodler kept as the view's tag,
        // and reused rows read that tag back instead of searching again.
        if (rowView == null) {
            holder = new Hodler();

            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_theatre_item, null);
            holder.rl_content = (RelativeLayout) rowView.findViewById(R.id.rl_content);
            holder.iv_theatre = (ImageView) rowView.findViewById(R.id.iv_theatre);
            holder.tv_title = (TextView) rowView.findViewById(R.id.tv_title);
            holder.tv_des = (TextView) rowView.findViewById(R.id.tv_des);

            rowView.setTag(holder);
        } else {
            holder = (Hodler) rowView.getTag();
        }

        final TheatreBean bean = visitList.get(position);
        GlideImgManager.glideLoader(context, "http://media.example" + bean.getCover(), holder.iv_theatre);

        holder.tv_title.setText(bean.getName());

        //判断视频的简介
        String desc = bean.getDesc();
        // A null or empty description falls back to a placeholder text, so a recycled row never
        // keeps the previous item's description.
        if (!TextUtils.isEmpty(desc) && !TextUtils.equals(desc, "")) {
            holder.tv_des.setText(desc);
        } else {
            holder.tv_des.setText("暂无简介~");
        }

        // The listener is set on every call, replacing the one from the row's previous item, so a
        // tap always uses the bean for the current position.
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String video_LD = bean.getVideo_LD();
                // Only a non-empty video_LD address opens the player, with the item's id, that
                // address and the name as extras. Otherwise a short toast reports a bad video
                // address.
                if (!TextUtils.isEmpty(video_LD) && !TextUtils.equals(video_LD, "")) {
                    Intent intent = new Intent(context, TheatreVideoPlayActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("videoUrl", video_LD);
                    intent.putExtra("title", bean.getName());
                    context.startActivity(intent);
                } else {
                    ToastUtils.showShort(context, "视频地址错误");
                }
            }
        });

        return rowView;
    }




    /**
     * 建立一个私有类Hodler
     */
    private class Hodler {
        private RelativeLayout rl_content;
        private ImageView iv_theatre;
        private TextView tv_title;
        private TextView tv_des;
    }
}
