/*
 * Connects MyEvaluateActivity to the title bar, tab layout and ViewPager of activity_my_evaluate
 * by id, and clears them again in unbind. The constructor stores each view after checking its
 * type. unbind clears the four fields and then target, so a later call throws.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torteren.ymm.R;

/**
 * activity_my_evaluate
 */

public class MyEvaluateActivity_ViewBinding<T extends MyEvaluateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyEvaluateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    // The pager is bound as a plain ViewPager, so the layout's vp view must be a ViewPager or a
    // subclass of it.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.xTablayout = null;
    target.vp = null;

    // With target cleared, the guard above rejects any repeated unbind.
    this.target = null;
  }
}
