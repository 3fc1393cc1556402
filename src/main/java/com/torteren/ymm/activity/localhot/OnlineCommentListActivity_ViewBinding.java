/*
 * Fills the activity's back button, title, recycler view and swipe layout by id from the source
 * view, and clears those fields on unbind.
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

public class OnlineCommentListActivity_ViewBinding<T extends OnlineCommentListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineCommentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is missing or the view
    // is of another class, so the layout ids and field types must match.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; after it target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.rv = null;
    target.srl = null;
  }
}
