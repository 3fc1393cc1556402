/*
 * Butter Knife binding: the constructor finds R.id.rv in source and stores it in target.rv,
 * throwing if the view is missing or of the wrong type. unbind() clears that field and the target.
 */
package com.torteren.ymm.activity.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

/**
 * Binds the catalog list.
 */
public class OnlineCatalogFragment_ViewBinding<T extends OnlineCatalogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineCatalogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;

    this.target = null;
  }
}
