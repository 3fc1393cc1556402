/*
 * Binds the six view fields of UlineAllCourseActivity to views under a given root, then clears
 * them on unbind. findRequiredViewAsType throws when an id is missing or the view has another
 * type. unbind nulls each field and the target, leaving the binding unusable.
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
import com.torteren.ymm.view.WrapContentGridView;

public class UlineAllCourseActivity_ViewBinding<T extends UlineAllCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UlineAllCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    // The view with this id must be a WrapContentGridView, or the typed lookup fails.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", WrapContentGridView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNoresult = Utils.findRequiredViewAsType(source, R.id.tv_noresult, "field 'tvNoresult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.gv = null;
    target.tvCount = null;
    target.rv = null;
    target.tvNoresult = null;

    this.target = null;
  }
}
