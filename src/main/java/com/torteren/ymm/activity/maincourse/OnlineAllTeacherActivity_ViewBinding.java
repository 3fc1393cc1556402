/*
 * Binds the back button, the title text and the RecyclerView of OnlineAllTeacherActivity's layout
 * to its fields, and unbind clears them again. unbind may run only once per binding, and a second
 * call throws IllegalStateException.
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

public class OnlineAllTeacherActivity_ViewBinding<T extends OnlineAllTeacherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineAllTeacherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is of another type, so the
    // layout must keep all three ids with these classes.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these three fields releases the views while the activity object remains.
    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.rv = null;

    this.target = null;
  }
}
