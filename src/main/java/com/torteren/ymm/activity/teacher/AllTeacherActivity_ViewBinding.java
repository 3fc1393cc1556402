/*
 * Binds AllTeacherActivity's four annotated view fields to views found by id in a source view, and
 * clears them again on unbind. Each lookup is required: ButterKnife throws if an id is missing or
 * has the wrong view type, and the quoted field name goes into that error message.
 */
package com.torteren.ymm.activity.teacher;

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

public class AllTeacherActivity_ViewBinding<T extends AllTeacherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllTeacherActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.srl = null;
    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;

    // Dropping the target reference also marks these bindings as used up.
    this.target = null;
  }
}
