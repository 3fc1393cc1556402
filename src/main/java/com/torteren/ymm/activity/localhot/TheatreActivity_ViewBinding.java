/*
 * Binds TheatreActivity's back button, XTabLayout, ViewPager and search bar to its fields by id.
 * unbind() clears those four fields and the target.
 */
package com.torteren.ymm.activity.localhot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torteren.ymm.R;

public class TheatreActivity_ViewBinding<T extends TheatreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TheatreActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Any missing id or wrong view class throws here, with the field name in the error.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // rl_search is bound as a RelativeLayout. The activity sets its click listener and shows it
    // once the categories load.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind() throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.xTablayout = null;
    target.vp = null;
    target.rlSearch = null;

    this.target = null;
  }
}
