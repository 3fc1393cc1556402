/*
 * Connects the eight annotated view fields of ChangeLoginPwsActivity to views under a source view,
 * and clears them on unbind. The constructor resolves each id as a required view of the declared
 * type, and unbind nulls each field in turn before dropping the target. After that, any further
 * unbind call throws.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

public class ChangeLoginPwsActivity_ViewBinding<T extends ChangeLoginPwsActivity> implements Unbinder {
  protected T target;

  /**
   * If any of these ids is missing, or its view is not the stated widget class, construction fails
   * with an exception. The quoted field name appears in that exception's message.
   */
  @UiThread
  public ChangeLoginPwsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.etOriginal = Utils.findRequiredViewAsType(source, R.id.et_original, "field 'etOriginal'", EditText.class);
    target.ivOriginal = Utils.findRequiredViewAsType(source, R.id.iv_original, "field 'ivOriginal'", ImageView.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'etNew'", EditText.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so calling unbind twice is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.etOriginal = null;
    target.ivOriginal = null;
    target.etNew = null;
    target.ivNew = null;
    target.btnEnsure = null;
    target.tvForget = null;

    this.target = null;
  }
}
