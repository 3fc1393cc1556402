/*
 * Wires the six view fields of ChangePhoneUpdateActivity to their layout ids under a root view,
 * and clears them again. The constructor looks up each id under source and fails if one is missing
 * or has the wrong type; unbind nulls the fields and works only once.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;
import com.torteren.ymm.util.TimeButton;

public class ChangePhoneUpdateActivity_ViewBinding<T extends ChangePhoneUpdateActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChangePhoneUpdateActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the view is missing or
        // mistyped.
        target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TimeButton.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnIncludeFinish = null;
        target.tvIncludeTitle = null;
        target.tb = null;
        target.etPhone = null;
        target.etCode = null;
        target.btnEnsure = null;

        // Clearing target last is what makes the guard above trip on any later call.
        this.target = null;
    }
}
