/*
 * Lists nearby stores as RecyclerView rows with a cover, name, star rating at half the score, the
 * raw score, the address, and a distance shown in metres or kilometres. Tapping a row opens the
 * store detail screen. Data is kept in an owned list filled through clear and addAll, which do not
 * notify the view. Each bind captures the row's bean in a new click listener, so recycled rows
 * open the right store.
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
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.localhot.bean.LocalHotBean;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LocalHotAdapter extends RecyclerView.Adapter<LocalHotAdapter.MyViewHolder> {
    private Context context;
    /**
     * The field initializer and the constructor each create an empty list, so the adapter reports
     * zero items until addAll is called.
     */
    private List<LocalHotBean> list  = new ArrayList<>();

    public LocalHotAdapter(Context context){
        this.context = context;
        list = new ArrayList<>();
    }

    public void clear(){
        if(list != null){
            list.clear();
        }
    }

    public void addAll(List<LocalHotBean> list){
        // Appends without notifying the view. A reload is clear, then addAll, then a notify from
        // the caller.
        this.list.addAll(list);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_local_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        LocalHotBean bean = list.get(position);
        // The store cover path is appended to a fixed base URL.
        GlideImgManager.glideLoader(context, "http://web.example" + bean.getStore_cover(), holder.iv);
        holder.tv_title.setText(bean.getStore_name());
        // The stars show half the score: a score of 9 gives 4.5 stars, while the text beside them
        // shows the full 9.
        holder.rating_bar.setStar(bean.getStore_score() / 2f);
        // Appending an empty string turns the numeric score into text for setText.
        holder.tv_score.setText(bean.getStore_score() + "");
        holder.tv_coordinate.setText(bean.getStore_address());
        int distance = bean.getStore_distance();
        // From 1000 up the distance switches to kilometres with two decimals. For example, 1530
        // becomes "1.53km", exactly 1000 becomes "1.00km", and 999 stays "999m".
        if(distance >= 1000){
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Dividing by 1000f keeps the fraction. Integer division would turn 1530 into 1.
            String result = decimalFormat.format(distance / 1000f);
            holder.tv_distance.setText(result + "km");
        } else {
            holder.tv_distance.setText(distance + "m");
        }

        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreDetailActivity.class);
                // The store id is sent under the key "id".
                intent.putExtra("id", bean.getStore_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rl_content;
        private ImageView iv;
        private TextView tv_title;
        private TextView tv_score;
        private TextView tv_coordinate;
        private TextView tv_distance;
        private CustomRatingBar rating_bar;
        MyViewHolder(View view){
            super(view);
            rl_content = view.findViewById(R.id.rl_content);
            iv = view.findViewById(R.id.iv);
            tv_title = view.findViewById(R.id.tv_title);
            tv_score = view.findViewById(R.id.tv_score);
            tv_coordinate = view.findViewById(R.id.tv_coordinate);
            tv_distance = view.findViewById(R.id.tv_distance);
            rating_bar = view.findViewById(R.id.rating_bar);
        }

    }
}
