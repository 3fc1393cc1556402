/*
 * Finds the result RecyclerView in the fragment's root view and stores it in the fragment's rv
 * field; unbind() sets that field and its own target reference to null.
 */
package com.torteren.ymm.activity.mainmy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

/**
 * Binds the user result list.
 */
public class SearchOtherUserFragment_ViewBinding<T extends SearchOtherUserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchOtherUserFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null the bindings are gone, so a repeated unbind() throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;

    this.target = null;
  }
}
