/*
 * Binds and releases the view fields of TheatreUnlineActivity. The constructor looks up each view
 * in source by id and assigns it to target, and unbind sets those fields and the stored target to
 * null.
 */
package com.torteren.ymm.activity.localhot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

public class TheatreUnlineActivity_ViewBinding<T extends TheatreUnlineActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TheatreUnlineActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws, naming the field, when the id is absent from source or the view has a
    // different type.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.llNocontent = Utils.findRequiredViewAsType(source, R.id.ll_nocontent, "field 'llNocontent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.rv = null;
    target.srl = null;
    target.llNocontent = null;

    this.target = null;
  }
}
