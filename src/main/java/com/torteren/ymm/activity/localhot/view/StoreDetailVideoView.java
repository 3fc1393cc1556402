/*
 * Shows up to two online-course previews from the store's list, each with a cover image and a
 * name. Tapping a preview opens the course detail screen with that course's id. A "more" row opens
 * the video list screen and passes the whole list as a Serializable extra. The section stays gone
 * until setData gets a non-empty list, and the total argument is not read.
 */
package com.torteren.ymm.activity.localhot.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.VideoListActivity;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.io.Serializable;
import java.util.List;

public class StoreDetailVideoView extends FrameLayout {
    private Context context;
    private LinearLayout ll_more;
    private ImageView iv1;
    private ImageView iv2;
    private LinearLayout ll_video1;
    private LinearLayout ll_video2;
    private TextView tv_title1;
    private TextView tv_title2;

    public StoreDetailVideoView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public StoreDetailVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_store_detail_video_view, this);
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        tv_title1 = (TextView) findViewById(R.id.tv_title1);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        ll_video1 = (LinearLayout) findViewById(R.id.ll_video1);
        ll_video2 = (LinearLayout) findViewById(R.id.ll_video2);
        // Hidden by default, so a store with no online courses shows nothing here.
        setVisibility(GONE);
    }

    public void setData(final List<StoreDetailBean.OnlineListBean> onlineList, int total) {
        if (onlineList == null || onlineList.size() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        int size = onlineList.size();
        // After the guard above, size is at least 1, so the first card is always filled.
        if (size > 0) {
            // The cover field holds a path that is appended to the fixed host to form the full
            // image URL.
            GlideImgManager.glideLoader(context, "http://web.storefront.example" + onlineList.get(0).getCover(), iv1);
            tv_title1.setText(onlineList.get(0).getName());
            ll_video1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OnlineCourseDetailActivity.class);
                    // The listener reads index 0 from the captured list at click time and passes
                    // that course's id.
                    intent.putExtra("id", onlineList.get(0).getId());
                    context.startActivity(intent);
                }
            });
            if (size > 1) {
                // The second card is made visible only when a second course exists. For a one-item
                // list its visibility is left as the layout sets it.
                ll_video2.setVisibility(VISIBLE);
                GlideImgManager.glideLoader(context, "http://web.storefront.example" + onlineList.get(1).getCover(), iv2);
                tv_title2.setText(onlineList.get(1).getName());
                ll_video2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OnlineCourseDetailActivity.class);
                        intent.putExtra("id", onlineList.get(1).getId());
                        context.startActivity(intent);
                    }
                });
            }
        }
        ll_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoListActivity.class);
                // The list must be Serializable; otherwise this cast throws ClassCastException
                // when the row is tapped.
                intent.putExtra("list", (Serializable) onlineList);
                context.startActivity(intent);
            }
        });
    }
}
