/*
 * Connects SwitchCityActivity's five view fields to views found by id in a source view. The
 * constructor looks up each view and assigns it to the target's field. unbind sets those fields
 * and the stored target to null.
 */
package com.torteren.ymm.activity.mainhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

public class SwitchCityActivity_ViewBinding<T extends SwitchCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SwitchCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup throws if the id is missing from source or the view is not of the requested
    // type. The quoted field name appears in that error message.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.tvSzm = Utils.findRequiredViewAsType(source, R.id.tv_szm, "field 'tvSzm'", TextView.class);
    target.tvShowSzm = Utils.findRequiredViewAsType(source, R.id.tv_show_szm, "field 'tvShowSzm'", TextView.class);
    target.activityCity = Utils.findRequiredViewAsType(source, R.id.activity_city, "field 'activityCity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.tvSzm = null;
    target.tvShowSzm = null;
    target.activityCity = null;

    this.target = null;
  }
}
