/*
 * Looks up the intro fragment's title, scroll row, actor container and description views by id in
 * the given root view and assigns them to its fields; unbind sets them back to null. A missing id
 * or a view of the wrong type makes findRequiredViewAsType fail.
 */
package com.torteren.ymm.activity.localhot.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

public class TheatreVideoIntroFragment_ViewBinding<T extends TheatreVideoIntroFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TheatreVideoIntroFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", HorizontalScrollView.class);
    target.llActor = Utils.findRequiredViewAsType(source, R.id.ll_actor, "field 'llActor'", LinearLayout.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so calling unbind twice reaches this line
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.mScrollView = null;
    target.llActor = null;
    target.tvIntro = null;

    this.target = null;
  }
}
