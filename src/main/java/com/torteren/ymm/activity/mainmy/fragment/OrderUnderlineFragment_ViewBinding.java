/*
 * Finds the tab strip and the view pager under the fragment's root view and stores them in its
 * xTablayout and vp fields; unbind() sets both fields back to null and then drops the fragment
 * reference.
 */
package com.torteren.ymm.activity.mainmy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torteren.ymm.R;

/**
 * Binds the tab strip and its pager.
 */
public class OrderUnderlineFragment_ViewBinding<T extends OrderUnderlineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderUnderlineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xTablayout = null;
    target.vp = null;

    this.target = null;
  }
}
