/*
 * Shows one "local hot" store page in a convenientbanner carousel. Each page is a picture with the
 * store's name under it. Tapping the picture opens StoreDetailActivity with the store id.
 * createView keeps the two child views in fields, and UpdateUI fills them, so it must run on the
 * holder that created them.
 */
package com.torteren.ymm.activity.mainhome.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreDetailActivity;
import com.torteren.ymm.activity.mainhome.bean.HomeLocalHotBean;
import com.torteren.ymm.util.glide.GlideImgManager;

public class HomeLocalHotBannerHolderView implements Holder<HomeLocalHotBean> {
    private Activity activity;
    private ImageView iv;
    /**
     * Label under the picture that shows the bean's name.
     */
    private TextView tv_loacl_hot;

    public HomeLocalHotBannerHolderView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_home_local_banner, null);
        iv = view.findViewById(R.id.iv_local_hot);
        tv_loacl_hot = view.findViewById(R.id.tv_loacl_hot);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeLocalHotBean hotBean) {
        // The picture path from the bean is relative, so it is joined to the media host before it
        // is loaded.
        GlideImgManager.glideLoader(context, "http://media.demo.example" + hotBean.getAd_banner(), iv, 2);
        tv_loacl_hot.setText(hotBean.getName());
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store id is passed under "id", the same key HomeBannerHolderView uses for
                // store banners.
                Intent intent = new Intent(context, StoreDetailActivity.class);
                intent.putExtra("id", hotBean.getCompany_store_id());
                context.startActivity(intent);
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreDetailActivity.class);
                intent.putExtra("id", hotBean.getCompany_store_id());
                context.startActivity(intent);
            }
        });
    }
}
