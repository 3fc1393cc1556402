/*
 * Fills the RecyclerView, title text and finish button fields of a LocalVideoListActivity by id
 * lookup in the constructor, and sets them back to null in unbind.
 */
package com.torteren.ymm.activity.mainhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

public class LocalVideoListActivity_ViewBinding<T extends LocalVideoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LocalVideoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    // Each lookup fails at bind time if the layout lacks the id or the view has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.rv = null;

    // Clearing the target last makes any later unbind call throw at the null check above.
    this.target = null;
  }
}
