/*
 * Home-page card that inflates the daily-recommendation layout into itself and caches its child
 * views. setData fills in the name, description, address, rating and banner, picks a background
 * color from the given code, and makes a tap open StoreDetailActivity with the item's id. setData
 * must be called after construction for the card to show content.
 */
package com.torteren.ymm.activity.mainhome.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.mainhome.bean.DialyRecommendBean;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

public class DailyRecommendView extends FrameLayout {

    private Context context;

    private RoundedImageView  iv_bg,iv;

    private TextView tv_title,tv_des,tv_coordinate,tv_score;
    private CustomRatingBar rating_bar;
    private RelativeLayout rl_content;


    /**
     * Code-only constructor; it has no AttributeSet variant, so the card cannot be declared in
     * XML.
     */
    public DailyRecommendView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }



    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_homepage_daily_recommend, this);
        rl_content = (RelativeLayout)findViewById(R.id.rl_content);

        iv_bg = (RoundedImageView)findViewById(R.id.iv_bg);
        iv = (RoundedImageView)findViewById(R.id.iv);

        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_des = (TextView)findViewById(R.id.tv_des);
        tv_coordinate = (TextView)findViewById(R.id.tv_coordinate);

        rating_bar = (CustomRatingBar)findViewById(R.id.rating_bar);
        tv_score = (TextView)findViewById(R.id.tv_score);
    }


    public void setData(final DialyRecommendBean dialyRecommendBean, int code) {
        tv_title.setText(dialyRecommendBean.getName());
        tv_des.setText(dialyRecommendBean.getDes());
        tv_coordinate.setText(dialyRecommendBean.getAddress());

        float score = dialyRecommendBean.getScore();
        // The rating bar gets half the score. For example, a score of 8.0 shows 4.0 stars, while
        // the text shows "8.0".
        rating_bar.setStar(score/2);
        tv_score.setText(""+score);

        // The bean holds only a path, which is appended to the fixed host.
        String ad_banner= "http://web.example" + dialyRecommendBean.getAd_banner();

        GlideImgManager.glideLoader(context, ad_banner, iv, 10);

        // Only codes 1 and 2 have their own colors. Any other value, such as 0 or 3, gets the
        // default color.
        switch (code){
            case 1:
                iv_bg.setImageResource(R.color.color_daily_one);
                break;
            case 2:
                iv_bg.setImageResource(R.color.color_daily_two);
                break;
            default:
                iv_bg.setImageResource(R.color.color_daily_default);
                break;
        }



        // Each setData call replaces the click listener, so the tap always opens the most recently
        // bound bean.
        rl_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreDetailActivity.class);
                intent.putExtra("id",dialyRecommendBean.getId());
                context.startActivity(intent);
            }
        });

    }
}
