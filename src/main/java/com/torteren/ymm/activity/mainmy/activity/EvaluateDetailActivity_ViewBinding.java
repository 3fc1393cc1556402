/*
 * Connects the seventeen view fields of EvaluateDetailActivity to their layout ids under a given
 * root view, and releases them later. The constructor resolves each id with a required lookup, so
 * an id missing from the layout, or one holding another view class, fails at bind time rather than
 * at first use. unbind nulls every field and then its own target, so the bound views are no longer
 * referenced through these fields. A second call throws.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.view.CustomRatingBar;

public class EvaluateDetailActivity_ViewBinding<T extends EvaluateDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public EvaluateDetailActivity_ViewBinding(T target, View source) {
        // The target is kept so unbind can clear the fields of this same instance.
        this.target = target;

        target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        // RoundedImageView and CustomRatingBar are checked as their own classes, so the layout
        // must declare those types or subclasses of them.
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", RoundedImageView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", CustomRatingBar.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // rlContent is looked up like the rest, so the layout must still contain it even though
        // setMyData writes nothing to it.
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
        target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tvStoreTitle'", TextView.class);
        target.ratingBarStore = Utils.findRequiredViewAsType(source, R.id.rating_bar_store, "field 'ratingBarStore'", CustomRatingBar.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCoordinateStore = Utils.findRequiredViewAsType(source, R.id.tv_coordinate_store, "field 'tvCoordinateStore'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        // tvBusiness is required as well, although setMyData never sets its text.
        target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
        // The reply container and its wrapper are separate ids: setMyData fills the first with
        // reply views and toggles the visibility of the second.
        target.llBusinessReplyContain = Utils.findRequiredViewAsType(source, R.id.ll_business_reply_contain, "field 'llBusinessReplyContain'", LinearLayout.class);
        target.llBusinessReply = Utils.findRequiredViewAsType(source, R.id.ll_business_reply, "field 'llBusinessReply'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field is nulled so the activity stops referring to the views after
        // unbinding.
        target.btnIncludeFinish = null;
        target.tvIncludeTitle = null;
        target.ivPortrait = null;
        target.tvUser = null;
        target.tvDate = null;
        target.ratingBar = null;
        target.tvContent = null;
        target.rlContent = null;
        target.ivStore = null;
        target.tvStoreTitle = null;
        target.ratingBarStore = null;
        target.tvPrice = null;
        target.tvCoordinateStore = null;
        target.tvCategory = null;
        target.tvBusiness = null;
        target.llBusinessReplyContain = null;
        target.llBusinessReply = null;

        // Clearing target last is what makes the guard above trip on a second call.
        this.target = null;
    }
}
