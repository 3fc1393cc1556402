/*
 * Binds the twelve views of the other-user profile layout to the matching fields of an
 * OtherInfoActivity, and releases them. In the constructor, each field is filled by looking up its
 * id in the source view and casting to the declared type. unbind sets all twelve fields back to
 * null and then drops the target.
 */
package com.torteren.ymm.activity.mainhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;

public class OtherInfoActivity_ViewBinding<T extends OtherInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OtherInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error that is raised when the id is missing or the view
    // has another type.
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.x_tablayout, "field 'xTablayout'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", RoundedImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xTablayout = null;
    target.vp = null;
    target.toolbar = null;
    target.appbar = null;
    target.tvTitle = null;
    target.ivUser = null;
    target.tvUser = null;
    target.btnFinish = null;
    target.tvSign = null;
    target.tvZan = null;
    target.tvFollow = null;
    target.tvFans = null;

    // After this point the activity's view fields all hold null, so any code that still uses them
    // after unbind will hit null.
    this.target = null;
  }
}
