/*
 * Supplies the pages of a ConvenientBanner carousel of TheatreHeadBean items. createView inflates
 * one page and keeps its image, title and clickable container in fields, and UpdateUI then fills
 * those same views from a bean, so UpdateUI must run after createView on the same instance.
 * Tapping a page opens TheatreVideoPlayActivity with the bean's low-definition video address, or
 * shows a toast when that address is empty.
 */
package com.torteren.ymm.activity.localhot.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.TheatreVideoPlayActivity;
import com.torteren.ymm.activity.localhot.bean.TheatreHeadBean;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;

public class TheatreBannerHolderView implements Holder<TheatreHeadBean> {
    private Context context;
    private Activity activity;

    private ImageView iv;
    private TextView tv_banner_title;
    private RelativeLayout rl_content;

    public TheatreBannerHolderView(Context context) {
        this.context = context;
        // The constructor argument must be an Activity, or this cast throws ClassCastException;
        // the activity's layout inflater is used in createView.
        this.activity = (Activity) context;
    }

    @Override
    public View createView(Context context) {
        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_theatre_holder_banner, null);
        iv = (ImageView) inflate.findViewById(R.id.iv);
        tv_banner_title = (TextView) inflate.findViewById(R.id.tv_banner_title);
        rl_content = (RelativeLayout) inflate.findViewById(R.id.rl_content);
        return inflate;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final TheatreHeadBean bean) {
        tv_banner_title.setText(bean.getName());
        // The bean's banner value is appended to a fixed host prefix, so it must hold only the
        // path part of the image address.
        GlideImgManager.glideLoader(context, "http://web.app-host.example" + bean.getBanner(), iv);
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read when the page is tapped, from the bean bound in the latest
                // UpdateUI call, since each call replaces the listener.
                String videoUrl = bean.getVideo_LD();
                if (!TextUtils.isEmpty(videoUrl) && !TextUtils.equals(videoUrl, "")) {
                    Intent intent = new Intent(context, TheatreVideoPlayActivity.class);
                    intent.putExtra("id", bean.getId());//视频的id
                    intent.putExtra("videoUrl", videoUrl);//视频地址
                    intent.putExtra("title", bean.getName());// 视频标题
                    context.startActivity(intent);
                } else {
                    ToastUtils.showShort(context, "视频地址错误");
                }
            }
        });
    }
}
