/*
 * Binds StoreCommentListActivity's back button, title, RecyclerView and SwipeRefreshLayout to its
 * fields by id. unbind() nulls the four fields and then the target.
 */
package com.torteren.ymm.activity.localhot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

public class StoreCommentListActivity_ViewBinding<T extends StoreCommentListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreCommentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups throw when an id is absent from source or the view has another class, and the error
    // quotes the field name.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // srl must be a SwipeRefreshLayout, since the activity sets its refresh listener and colour
    // scheme.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.rv = null;
    target.srl = null;

    this.target = null;
  }
}
