package com.torteren.ymm.activity.mainhome;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.glide.GlideImgManager;

/**
 * 广告详情：shows a banner ad's full-page picture. The title is the "name" extra and the picture
 * the full URL in the "imgUrl" extra; nothing is requested from the server.
 */
public class AdvertisementPiiicActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_advertisement)
    ImageView ivAdvertisement;
    private Context context;
    private String name;
    private String imgUrl;

    @Override
    public void initView() {
        context = this;
        name = getIntent().getStringExtra("name");
        imgUrl = getIntent().getStringExtra("imgUrl");
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText(name);
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GlideImgManager.glideLoader(context, imgUrl, ivAdvertisement);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertisement_piiic;
    }
}
