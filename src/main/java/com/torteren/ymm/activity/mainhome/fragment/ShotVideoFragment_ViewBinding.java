/*
 * Connects ShotVideoFragment's RecyclerView and SwipeRefreshLayout fields to views found by id
 * under source, and detaches them again in unbind.
 */
package com.torteren.ymm.activity.mainhome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

/**
 * Binds the video list and its pull-to-refresh layout.
 */
public class ShotVideoFragment_ViewBinding<T extends ShotVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShotVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Both lookups throw IllegalStateException if a view is missing or has the wrong class.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.srl = null;

    this.target = null;
  }
}
