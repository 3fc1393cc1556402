/*
 * Home-page tile that inflates the online-video layout and caches its title, image and container.
 * setData shows the bean's name, loads its banner from the fixed host plus the bean's path, and
 * makes a tap open OnlineCourseDetailActivity with the bean's id.
 */
package com.torteren.ymm.activity.mainhome.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.bean.HomeOnlineVideoBean;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.util.glide.GlideImgManager;

public class OnlineVideoView extends FrameLayout {

    private Context context;


    private LinearLayout ll_content;
    private TextView online_title;
    private ImageView online_iv;

    public OnlineVideoView(@NonNull Context context) {
        super(context);
        this.context =context;
        init(context);
    }

    /**
     * The constructor calls this once. Each further call attaches another copy of the layout to
     * this view.
     */
    public void init(Context context){
     LayoutInflater.from(context).inflate(R.layout.layout_homepage_online_video,this);
     ll_content = (LinearLayout) findViewById(R.id.ll_content);
     online_title = (TextView)findViewById(R.id.online_title);
     online_iv = (ImageView)findViewById(R.id.online_iv);
    }

    public void setData(final HomeOnlineVideoBean bean){
     online_title.setText(bean.getName());

        GlideImgManager.glideLoader(context, "http://web.example" + bean.getAd_banner(), online_iv);
        // The listener holds the bean passed to the latest setData call, which replaces any
        // earlier listener.
        ll_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnlineCourseDetailActivity.class);
                intent.putExtra("id",bean.getId());
                context.startActivity(intent);
            }
        });
    }

}
