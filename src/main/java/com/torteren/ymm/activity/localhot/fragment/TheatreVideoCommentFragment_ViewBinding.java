/*
 * Assigns the comment fragment's three view fields by looking up their ids in the given root view,
 * and sets them back to null on unbind. findRequiredViewAsType fails when an id is missing or its
 * view has another type, so the layout must contain all three.
 */
package com.torteren.ymm.activity.localhot.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.view.TheatreVideoCommentView;

public class TheatreVideoCommentFragment_ViewBinding<T extends TheatreVideoCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TheatreVideoCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvWrite = Utils.findRequiredViewAsType(source, R.id.tv_write, "field 'tvWrite'", TextView.class);
    target.llNocomment = Utils.findRequiredViewAsType(source, R.id.ll_nocomment, "field 'llNocomment'", LinearLayout.class);
    target.viewComment = Utils.findRequiredViewAsType(source, R.id.view_comment, "field 'viewComment'", TheatreVideoCommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second unbind throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvWrite = null;
    target.llNocomment = null;
    target.viewComment = null;

    this.target = null;
  }
}
