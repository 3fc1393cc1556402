/*
 * Shows one actor tile with a name and an avatar. setData fills both, and a null bean leaves the
 * tile unchanged. The only constructor takes no AttributeSet, so the tile can be built in code but
 * not inflated from XML.
 */
package com.torteren.ymm.activity.localhot.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.bean.TheatreActorBean;
import com.torteren.ymm.util.glide.GlideImgManager;

public class TheatreActorItemView extends FrameLayout {
    private Context context;
    private RoundedImageView iv_user;
    private TextView tv_user;

    public TheatreActorItemView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        // Inflates the tile's layout into this view and binds the avatar and name views.
        LayoutInflater.from(context).inflate(R.layout.layout_theatre_actor_item, this);
        iv_user = (RoundedImageView) findViewById(R.id.iv_user);
        tv_user = (TextView) findViewById(R.id.tv_user);
    }

    public void setData(TheatreActorBean bean) {
        if (bean == null) {
            return;
        }
        tv_user.setText(bean.getName());
        // The url field holds a path that is appended to the fixed host, the same way as the
        // teacher card avatar.
        GlideImgManager.glideLoader(context, "http://web.storefront.example" + bean.getUrl(), iv_user, 0);
    }
}
