/*
 * Connects ApplyMerchantActivity's three view fields to the views of an inflated layout, and later
 * releases them. The constructor looks each id up in source and casts the view to its field's
 * type. unbind clears the fields and the stored target.
 */
package com.torteren.ymm.activity.maincourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

public class ApplyMerchantActivity_ViewBinding<T extends ApplyMerchantActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyMerchantActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.rv = null;

    this.target = null;
  }
}
