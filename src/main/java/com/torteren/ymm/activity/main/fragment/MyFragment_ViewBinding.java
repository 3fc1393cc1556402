/*
 * Attaches MyFragment's portrait, title and seven entry layouts, from ll_my through ll_set, by id
 * from the inflated view, and clears them again in unbind(). unbind() can run only once, because
 * it nulls the stored fragment and then throws on any later call.
 */
package com.torteren.ymm.activity.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyFragment_ViewBinding(T target, View source) {
    // Kept so unbind() can reach the same fragment and detect a repeated call.
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another class, and it
    // names the quoted field in the error. So a layout change that drops any of these ids fails at
    // bind time.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llMy = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'llMy'", LinearLayout.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.llBrowse = Utils.findRequiredViewAsType(source, R.id.ll_browse, "field 'llBrowse'", LinearLayout.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.llSet = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'llSet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind(), so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPortrait = null;
    target.tvTitle = null;
    target.llMy = null;
    target.llOrder = null;
    target.llEvaluate = null;
    target.llBrowse = null;
    target.llFeedback = null;
    target.llService = null;
    target.llSet = null;

    // Cleared last, after every view field, so that the check above catches any later call.
    this.target = null;
  }
}
