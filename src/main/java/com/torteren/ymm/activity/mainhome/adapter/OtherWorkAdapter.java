/*
 * Shows another user's works as cover images, each with either a play count or a heat value. When
 * one is tapped, the whole list opens in OtherVideoPlayActivity at that position. setTotalPage
 * must be called before binding, because type_id picks the counter and the tap forwards totalPage,
 * type_id and user_id. The data is the list returned by BaseAdapter's getDataSet.
 */
package com.torteren.ymm.activity.mainhome.adapter;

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
import com.torteren.ymm.activity.mainhome.OtherVideoPlayActivity;
import com.torteren.ymm.activity.mainhome.bean.ShotVideoBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OtherWorkAdapter extends BaseAdapter {

    private Context context;
    private BaseAdapter baseAdapter;
    private int type_id;
    private int user_id;
    private int totalPage;

    /**
     * Until this is called, all three values are 0. With type_id 0, neither counter branch runs.
     */
    public void setTotalPage(int totalPage, int type_id, int user_id) {
        this.totalPage = totalPage;
        this.type_id = type_id;
        this.user_id = user_id;
    }

    public void setMyBaseAdapter(BaseAdapter baseAdapter) {
        this.baseAdapter = baseAdapter;
    }

    private List<ShotVideoBean> list = new ArrayList<>();

    public OtherWorkAdapter(Context context) {
        this.context = context;
        // Replaces the field's initial list, so rows are bound from whatever getDataSet returns.
        list = getDataSet();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_other_work, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Binding skips any holder that is not a MyViewHolder.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            ShotVideoBean bean = list.get(position);
            // The cover URL is used as it is, without the media host prefix the banner holders
            // add.
            GlideImgManager.glideLoader(context, bean.getCover(), myHolder.iv);
            /**
             * type_id (1:播放数 2：热度)
             */
            if (type_id == 1) {
                myHolder.tv_count.setText("" + bean.getVisit_number());
                myHolder.iv_icon.setImageResource(R.mipmap.ic_other_play);
            } else  if(type_id == 2){
                myHolder.tv_count.setText("" + bean.getHot_number());
                myHolder.iv_icon.setImageResource(R.mipmap.ic_heat);
            }

            myHolder.rl_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OtherVideoPlayActivity.class);
                    // The position is captured when the row is bound and tells the player screen
                    // which item to open first.
                    intent.putExtra("position", position);
                    // The whole list is passed as a Serializable extra, so the player screen gets
                    // every item loaded so far.
                    intent.putExtra("list", (Serializable) list);
                    // totalPage, type_id and user_id are forwarded so the player screen has the
                    // same paging and counter context.
                    intent.putExtra("totalPage",totalPage);
                    intent.putExtra("type_id", type_id);
                    intent.putExtra("user_id", user_id);
                    context.startActivity(intent);
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private TextView tv_count;
        private RelativeLayout rl_img;
        private ImageView iv_icon;

        MyViewHolder(View view) {
            super(view);
            rl_img = (RelativeLayout) view.findViewById(R.id.rl_img);
            iv = (ImageView) view.findViewById(R.id.iv);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        }
    }
}
