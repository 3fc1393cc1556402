/*
 * Shows one store card in an order detail: a cover image, the name, a star rating with its score,
 * the address and a distance label. Tapping the card opens the store detail screen for that
 * store's id.
 */
package com.torteren.ymm.activity.mainmy.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.mainmy.bean.OrderUlineDetailBean;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.text.DecimalFormat;

public class OrderDetailStoreView extends FrameLayout {

    private LinearLayout ll_content;
    private RoundedImageView iv;
    private TextView tv_title;
    private TextView tv_score;
    private CustomRatingBar rating_bar;
    private TextView tv_coordinate;
    private TextView tv_distance;
    private Context context;

    public OrderDetailStoreView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OrderDetailStoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_order_detail_store, this);
        ll_content = findViewById(R.id.ll_content);
        iv = findViewById(R.id.iv);
        tv_title = findViewById(R.id.tv_title);
        tv_score = findViewById(R.id.tv_score);
        tv_coordinate = findViewById(R.id.tv_coordinate);
        tv_distance = findViewById(R.id.tv_distance);
        rating_bar = findViewById(R.id.rating_bar);
    }

    public void setData(final OrderUlineDetailBean.StoreListBean data) {
        if (data == null) {
            return;
        }
        // The cover path is appended to a fixed host prefix before it is loaded.
        GlideImgManager.glideLoader(context, "http://web.shop.example" + data.getCover(), iv, 10);

        tv_title.setText(data.getName());
        // The score is halved for the star bar, so 8 shows as 4 stars. tv_score still shows 8.
        rating_bar.setStar(data.getScore() / 2f);
        tv_score.setText(data.getScore()+"");
        tv_coordinate.setText(data.getAddress());

        int distance = data.getDistance();
        // Distances over 50000 hide the label. Exactly 50000 is still shown, as "50.00km".
        if (distance > 50000) {
            tv_distance.setVisibility(GONE);
        } else {
            tv_distance.setVisibility(VISIBLE);
            // 1000 and above is shown in kilometres with two decimals, so 1234 becomes "1.23km".
            // Below 1000 it stays in metres, so 850 shows "850m".
            if (distance >= 1000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                float i = distance / 1000f;
                String s = decimalFormat.format(i);
                tv_distance.setText(s + "km");
            } else {
                tv_distance.setText(distance + "m");
            }
        }

        // Each setData call replaces the listener. data is final so the listener can read its id.
        ll_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreDetailActivity.class);
                intent.putExtra("id", data.getId());
                context.startActivity(intent);
            }
        });
    }
}
