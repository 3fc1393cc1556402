/*
 * Binds the five view fields of a WriteTeacherEvaluateActivity, then clears them. The constructor
 * fills each field from the source view by id and type. unbind nulls the same fields and the
 * target, and a second call throws.
 */
package com.torteren.ymm.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;
import com.torteren.ymm.view.CustomRatingBar;

public class WriteTeacherEvaluateActivity_ViewBinding<T extends WriteTeacherEvaluateActivity> implements Unbinder {
  /**
   * Stays non-null until unbind. Its null state is what the guard in unbind checks.
   */
  protected T target;

  @UiThread
  public WriteTeacherEvaluateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or has a different view type. The quoted name identifies the
    // field in the error.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", CustomRatingBar.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind rather than touching a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.et = null;
    target.ratingBar = null;
    target.btnEnsure = null;

    // Dropped after the fields, so a later unbind hits the guard.
    this.target = null;
  }
}
