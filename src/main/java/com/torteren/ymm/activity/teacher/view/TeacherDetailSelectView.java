/*
 * Shows one store as a card: it stays hidden until setData gets a non-null bean, then fills in the
 * name, a star bar at half the score, the raw score, the area followed by the category names
 * joined by commas, a distance label and a cover image. Tapping the card's row opens
 * StoreDetailActivity with the store id. Both constructors run init, which inflates the layout and
 * looks up the views that setData writes to, so those views exist before any data arrives.
 */
package com.torteren.ymm.activity.teacher.view;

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
import com.torteren.ymm.activity.teacher.bean.TeacherDetailBean;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.text.DecimalFormat;
import java.util.List;

public class TeacherDetailSelectView extends FrameLayout {
    private Context context;
    private LinearLayout ll;
    private RoundedImageView iv;
    private TextView tv_title;
    private TextView tv_score;
    private TextView tv_coordinate;
    private TextView tv_distance;
    private CustomRatingBar rating_bar;

    public TeacherDetailSelectView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TeacherDetailSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_teacher_detail_select, this);

        ll = findViewById(R.id.ll);
        iv = findViewById(R.id.iv);
        tv_title = findViewById(R.id.tv_title);
        tv_score = findViewById(R.id.tv_score);
        tv_coordinate = findViewById(R.id.tv_coordinate);
        rating_bar = findViewById(R.id.rating_bar);
        tv_distance = findViewById(R.id.tv_distance);

        // The card starts hidden, so an empty card never shows before setData supplies a store.
        this.setVisibility(View.GONE);
    }

    public void setData(final TeacherDetailBean.StoreListBean bean) {
        if (bean == null) {
            return;
        }
        // A null bean returns early, so a card that was never given data stays hidden.
        this.setVisibility(View.VISIBLE);
        tv_title.setText(bean.getName());
        // The star bar gets half the score, so a score of 9 shows 4.5 stars, while tv_score below
        // shows the unhalved 9.
        rating_bar.setStar(bean.getScore()/2f);
        tv_score.setText(""+bean.getScore());

        List<TeacherDetailBean.StoreListBean.CateListBean> cate_list = bean.getCate_list();
        StringBuilder sb = new StringBuilder();
        // Each name is followed by a comma; the trailing comma is trimmed below, so "A,B," becomes
        // "A,B", and an empty list leaves cate as "".
        for (int i = 0; i < cate_list.size(); i++) {
            sb.append(cate_list.get(i).getName());
            sb.append(",");
        }
        String cate = "";
        if(sb.length()>0){
            cate = sb.substring(0, sb.length() - 1);
        }


        tv_coordinate.setText(bean.getCity_area() + " " + cate);

        int distance = bean.getDistance();
        // Distances above 50000 hide the label. Values of 1000 or more are shown in km with two
        // decimals, so 1500 gives "1.50km", and smaller values stay in metres, so 999 gives
        // "999m".
        if(distance>50000){
            tv_distance.setVisibility(View.GONE);
        }else {
            tv_distance.setVisibility(View.VISIBLE);
            if(distance>=1000){
                DecimalFormat    df   = new DecimalFormat("0.00");
                String avg = df.format((float)distance/1000);
                tv_distance.setText(avg+"km");
            }else {
                tv_distance.setText(distance+"m");
            }
        }

        // The bean's cover path is appended to a fixed base address to build the image URL.
        GlideImgManager.glideLoader(context,
                "http://web.app.example" + bean.getCover(), iv,10);

        // The listener captures this call's bean, so each setData replaces it and a tap always
        // opens the store set last.
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, StoreDetailActivity.class);
                intent.putExtra("id",bean.getId());
                context.startActivity(intent);
            }
        });
    }
}
