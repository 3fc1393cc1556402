/*
 * Connects the signature screen to its layout. The constructor finds the back button, title, text
 * field and confirm button in the source view and assigns them to the target's fields; it fails at
 * once if an id is missing or has another class. unbind() nulls those fields and the target
 * reference.
 */
package com.torteren.ymm.activity.mainmy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

/**
 * Binds the title bar, the signature field and the confirm button to the target.
 */
public class WriteSignActivity_ViewBinding<T extends WriteSignActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WriteSignActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.et = null;
    target.btnEnsure = null;

    this.target = null;
  }
}
