/*
 * Binds home-page store cards from the HomeStoreBean list returned by getDataSet(). Each card
 * shows the name, cover, star rating, score, address text and a distance label, and tapping it
 * opens StoreDetailActivity with the store id. As in the course adapter, the view type equals the
 * position, so each position gets its own card.
 */
package com.torteren.ymm.activity.mainhome.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.mainhome.bean.HomeStoreBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectStoreAdapter extends BaseAdapter {

    private Context context;
    /**
     * Cards are read by position from this list. The constructor replaces it with the base class's
     * data set.
     */
    private List<HomeStoreBean> dataList = new ArrayList<>();


    public SelectStoreAdapter(Context context) {
        this.context = context;
        dataList = getDataSet();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // A holder made for one position is reused only for that position, yet the distance
        // visibility is still set on every bind.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_homepage_select_store_rv, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final HomeStoreBean bean = dataList.get(position);
            viewHolder.tv_title.setText(bean.getName() + "");
            GlideImgManager.glideLoader(context, "http://web.sample-app.example" + bean.getPic(), viewHolder.iv, 4);
            // The star bar shows half the score: a score of 8 fills 4 stars.
            viewHolder.rating_bar.setStar(bean.getScore() / 2.0F);
            viewHolder.tv_score.setText(bean.getScore() + "");
            viewHolder.tv_coordinate.setText(bean.getAddress_before());

            // The distance is shown with an "m" suffix below 1000, so the value is treated as
            // metres.
            int distance = bean.getDistance();
            // Anything above 50000 hides the label. Exactly 50000 is still shown, as "50.00km".
            if (distance > 50000) {
                viewHolder.tv_distance.setVisibility(View.GONE);
            } else {
                viewHolder.tv_distance.setVisibility(View.VISIBLE);
                if (distance >= 1000) {
                    // From 1000 up, the distance is divided by 1000 and formatted with two
                    // decimals: 2500 becomes "2.50km". Smaller values print as-is, so 999 shows
                    // "999m".
                    String format = new DecimalFormat("0.00").format(distance / 1000f);
                    viewHolder.tv_distance.setText(format + "km");
                } else {
                    viewHolder.tv_distance.setText(distance + "m");
                }
            }
            viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store detail screen receives the store id under the "id" extra.
                    Intent intent = new Intent(context, StoreDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Caches the card's child views once per inflated card.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv;
        private CustomRatingBar rating_bar;
        private TextView tv_title;
        private TextView tv_score;
        private TextView tv_coordinate;
        private TextView tv_distance;
        private LinearLayout ll_content;

        MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            rating_bar = itemView.findViewById(R.id.rating_bar);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_coordinate = itemView.findViewById(R.id.tv_coordinate);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            ll_content = itemView.findViewById(R.id.ll_content);
        }
    }

}
