/*
 * Renders one course card (cover image, name, price, sales count and advantage label) and opens
 * UlineCourseDetailActivity for that course when the card is tapped. It is created only in code
 * through its single constructor, which inflates the layout and caches the child views. Either
 * setter then fills the views from a store bean or an offline course bean, and both give the same
 * card and the same click target.
 */
package com.torteren.ymm.activity.localhot.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.util.glide.GlideImgManager;

public class StoreAndUlineDetailCourseItemView extends FrameLayout {
    private Context context;
    private RelativeLayout rl_content;
    private ImageView iv;
    private TextView tv_title;
    private TextView tv_price, tv_sold;
    private TextView tv_label;

    public StoreAndUlineDetailCourseItemView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_store_and_uline_detail_course_item,
                this);
        rl_content = findViewById(R.id.rl_content);
        iv = findViewById(R.id.iv);
        tv_title = findViewById(R.id.tv_title);
        tv_price = findViewById(R.id.tv_price);
        tv_label = findViewById(R.id.tv_label);
        tv_sold = findViewById(R.id.tv_sold);
    }

    /**
     * Returns on null without touching the views, so the card keeps what it showed before, or the
     * layout defaults on first use. The cover path is appended to a fixed host prefix before Glide
     * loads it, the price gets a yen sign in front, and the sales count gets a sold-count prefix.
     */
    public void setStoreData(final StoreDetailBean.OfflineListBean bean) {
        if (bean == null) return;

        GlideImgManager.glideLoader(context, "http://cdn.example" + bean.getCover(), iv);
        tv_title.setText(bean.getName());
        tv_price.setText("¥" + bean.getMin_price());
        tv_sold.setText("已售" + bean.getSales());
        tv_label.setText(bean.getCourse_advantage());

        // The listener sits on rl_content rather than on the whole frame, so only taps inside that
        // layout count; calling a setter again replaces the listener and the captured bean.
        rl_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UlineCourseDetailActivity.class);
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Mirrors setStoreData field for field for the offline course list bean, with the same null
     * check and the same detail activity target.
     */
    public void setUlineCourseData(final UlineCourseDetailBean.StoreCourseListBean storeCourseListBean) {
        if (storeCourseListBean == null) return;

        GlideImgManager.glideLoader(context, "http://cdn.example" + storeCourseListBean.getCover(), iv);
        tv_title.setText(storeCourseListBean.getName());
        tv_price.setText("¥" + storeCourseListBean.getMin_price());
        tv_sold.setText("已售" + storeCourseListBean.getSales());
        tv_label.setText(storeCourseListBean.getCourse_advantage());
        rl_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UlineCourseDetailActivity.class);
                intent.putExtra("id", storeCourseListBean.getId());
                context.startActivity(intent);
            }
        });
    }
}
