/*
 * Shows a list of stores in a RecyclerView, one card per StoreListBean, and opens
 * StoreDetailActivity for the tapped store. Each bind fills in the cover image, title, star
 * rating, address and a distance label, then attaches a click listener that passes the store's id
 * as the "id" extra. The adapter keeps the list it was given rather than a copy, so later edits to
 * that list appear only after the adapter is notified.
 */
package com.torteren.ymm.activity.maincourse.adapter;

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
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.text.DecimalFormat;
import java.util.List;

public class ApplyMerchantAdapter extends RecyclerView.Adapter<ApplyMerchantAdapter.ApplyMerchantViewHolder> {

    /**
     * Used both to inflate item layouts and to launch StoreDetailActivity on click.
     */
    private Context context;
    private List<UlineCourseDetailBean.StoreListBean> list;

    public ApplyMerchantAdapter(Context context, List<UlineCourseDetailBean.StoreListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ApplyMerchantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching.
        return new ApplyMerchantViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_apply_merchant_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyMerchantViewHolder holder, int position) {
        final UlineCourseDetailBean.StoreListBean bean = list.get(position);

        // The cover is stored as a path and is joined to a fixed host prefix before loading; the
        // trailing 5 is passed to GlideImgManager as is.
        GlideImgManager.glideLoader(context, "http://web.learnhub.example" + bean.getCover(), holder.iv, 5);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        holder.tv_title.setText(bean.getName() + "");
        // The rating bar takes half the score; for example, a score of 9 draws 4.5 stars.
        holder.rating_bar.setStar(bean.getScore() / 2.0f);
        holder.tv_people_price.setText(bean.getScore() + "");
        holder.tv_coordinate.setText(bean.getAddress());

        // Distance is in metres. Above 50000 the label is hidden. From 1000 up it shows km with
        // two decimals, so 1234 gives 1.23km and 50000 gives 50.00km. Below 1000 it shows whole
        // metres, so 850 gives 850m.
        int distance = bean.getDistance();
        if (distance > 50000) {
            holder.tv_distance.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled holder may still be GONE from
            // a far-away store shown earlier.
            holder.tv_distance.setVisibility(View.VISIBLE);

            if (distance >= 1000) {
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String s = df.format((float) distance / 1000);//返回的是String类型的
                holder.tv_distance.setText(s + "km");
            } else {
                holder.tv_distance.setText(distance + "m");
            }
        }

        // bean is final so the anonymous listener can capture it; each bind replaces the listener,
        // so a recycled row always opens the store it now shows.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StoreDetailActivity.class);
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ApplyMerchantViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_content;
        private ImageView iv;
        private CustomRatingBar rating_bar;
        private TextView tv_title, tv_people_price, tv_coordinate, tv_distance;

        ApplyMerchantViewHolder(View view) {
            super(view);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            iv = (ImageView) view.findViewById(R.id.iv);
            rating_bar = (CustomRatingBar) view.findViewById(R.id.rating_bar);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_people_price = (TextView) view.findViewById(R.id.tv_people_price);
            tv_coordinate = (TextView) view.findViewById(R.id.tv_coordinate);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        }
    }
}
