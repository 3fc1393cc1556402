/*
 * Connects the annotated view fields of AccountSafeActivity to views found under a source view,
 * and disconnects them again. The constructor looks up each id as a required view of the declared
 * type and assigns it to the matching field. unbind nulls every field and drops the target, which
 * allows only one unbind per binding.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception if the id is missing or the view has a different type. The
   * quoted field name is used in that error message.
   */
  @UiThread
  public AccountSafeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.tvLoginState = Utils.findRequiredViewAsType(source, R.id.tv_login_state, "field 'tvLoginState'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhoneBind = Utils.findRequiredViewAsType(source, R.id.ll_phone_bind, "field 'llPhoneBind'", LinearLayout.class);
    target.llLoginPws = Utils.findRequiredViewAsType(source, R.id.ll_login_pws, "field 'llLoginPws'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.tvLoginState = null;
    target.tvPhone = null;
    target.llPhoneBind = null;
    target.llLoginPws = null;

    this.target = null;
  }
}
