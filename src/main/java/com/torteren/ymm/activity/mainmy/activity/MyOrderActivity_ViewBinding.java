/*
 * Connects MyOrderActivity to the title bar, both radio buttons, the radio group and the pager of
 * activity_my_order, and releases them in unbind. Each view is looked up by id in source and
 * checked against its declared type before it is stored. unbind clears all six fields and then
 * target, so a second call throws.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;
import com.torteren.ymm.view.NoSlideViewpager;

/**
 * activity_my_order
 */

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.rbOnline = Utils.findRequiredViewAsType(source, R.id.rb_online, "field 'rbOnline'", RadioButton.class);
    target.rbUnderLine = Utils.findRequiredViewAsType(source, R.id.rb_under_line, "field 'rbUnderLine'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // The pager is checked against NoSlideViewpager, so a layout that uses a plain ViewPager for
    // vp fails here rather than later.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoSlideViewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and repeating it is rejected instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.rbOnline = null;
    target.rbUnderLine = null;
    target.rg = null;
    target.vp = null;

    this.target = null;
  }
}
