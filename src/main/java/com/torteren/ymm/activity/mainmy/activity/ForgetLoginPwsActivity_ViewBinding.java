/*
 * Connects the seven views of ForgetLoginPwsActivity to its @BindView fields and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type,
 * including the TimeButton, and fails if one is missing or of another type. unbind sets the same
 * fields to null and then clears target, so a second call throws.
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

public class ForgetLoginPwsActivity_ViewBinding<T extends ForgetLoginPwsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ForgetLoginPwsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is what the error message reports if this id is missing or cannot
        // be cast.
        target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TimeButton.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPws = Utils.findRequiredViewAsType(source, R.id.et_pws, "field 'etPws'", EditText.class);
        target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so this check rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnIncludeFinish = null;
        target.tvIncludeTitle = null;
        target.etPhone = null;
        target.tb = null;
        target.etCode = null;
        target.etPws = null;
        target.btnEnsure = null;

        this.target = null;
    }
}
