/*
 * Binds theatre search results in a RecyclerView. The constructor takes its entries from the base
 * adapter's getDataSet(). onCreateViewHolder inflates a search row, and onBindViewHolder sets the
 * title, description, cover and tap handler for the entry at the position. Tapping a row that has
 * a video address starts TheatreVideoPlayActivity with the entry's id, address and name; tapping
 * one without an address shows a toast instead.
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

public class TheatreSearchAdapter extends BaseAdapter {

    private Context context;
    private List<TheatreBean> list = new ArrayList<>();
    private BaseAdapter baseAdapter;



    public TheatreSearchAdapter(Context context) {
        this.context = context;
        // Overwrites the field's initial empty list with the result of getDataSet() at
        // construction time.
        list = getDataSet();
    }

    public void setMyBaseAdapter(BaseAdapter baseAdapter) {
        this.baseAdapter = baseAdapter;
    }

    /**
     * 创建view
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_theatre_search, parent, false));
    }

    /**
     * 绑定
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are passed over without changes.
        if(holder instanceof MyViewHolder){
            MyViewHolder myHolder = (MyViewHolder) holder;
            final TheatreBean bean = list.get(position);
            myHolder.tv_title.setText(bean.getName());
            String desc = bean.getDesc();

            // A null or empty description shows a placeholder, which also clears text left in a
            // recycled row from its earlier entry.
            if (!TextUtils.isEmpty(desc)&&!TextUtils.equals(desc,"")){
                myHolder.tv_des.setText(desc);
            }else {
                myHolder.tv_des.setText("暂无简介~");
            }

            // The cover path is appended to a fixed media host prefix, and the trailing 10 is
            // handed to GlideImgManager as is.
            GlideImgManager.glideLoader(context, "http://media.example"+bean.getCover(), myHolder.iv_theatre, 10);
            // A new listener is attached on each bind and captures this entry's bean, so a
            // recycled row opens the video of the item it currently shows.
            myHolder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转视频
                    String video_LD = bean.getVideo_LD();
                    // 判断视频地址是否正常
                    if (!TextUtils.isEmpty(video_LD)&&!TextUtils.equals(video_LD,"")){
                        // The same three keys, id, videoUrl and title, are used by
                        // TheatreHeadGvAdapter, so both lists start the player in the same way.
                        Intent intent = new Intent(context, TheatreVideoPlayActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("videoUrl",video_LD);
                        intent.putExtra("title", bean.getName());
                        context.startActivity(intent);
                    }else {
                        ToastUtils.showShort(context, "视频地址错误");
                    }
                }
            });
        }
    }

    /**
     * Holds the four row views, found once per inflated row, so binding does not search the view
     * tree again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout rl_content;
        private ImageView iv_theatre;
        private TextView tv_title;
        private TextView tv_des;

        MyViewHolder(View view) {
            super(view);

            rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            iv_theatre = (ImageView) view.findViewById(R.id.iv_theatre);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_des = (TextView) view.findViewById(R.id.tv_des);
        }
    }
}
