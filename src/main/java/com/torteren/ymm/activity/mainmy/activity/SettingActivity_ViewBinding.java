/*
 * Wires the settings screen's views into fields of a SettingActivity and later clears them,
 * through ButterKnife's Unbinder contract. The constructor looks up nine views by id inside the
 * given root view and assigns them to the target's fields, so that layout must already exist when
 * it runs. unbind then nulls the same nine fields, drops the target, and may run only once.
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
import com.torteren.ymm.view.SwitchButton;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs, and is null afterwards; unbind uses that null to
   * detect a second call.
   */
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType raises an error using the
    // quoted field description if the id is missing or the view has a different type.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.llAccountSafe = Utils.findRequiredViewAsType(source, R.id.ll_account_safe, "field 'llAccountSafe'", LinearLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    target.llVersionUpdate = Utils.findRequiredViewAsType(source, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    target.btnQuitLogin = Utils.findRequiredViewAsType(source, R.id.btn_quit_login, "field 'btnQuitLogin'", Button.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.llAccountSafe = null;
    target.tvCache = null;
    target.llClearCache = null;
    target.llVersionUpdate = null;
    target.llAbout = null;
    target.btnQuitLogin = null;
    target.switchButton = null;

    this.target = null;
  }
}
