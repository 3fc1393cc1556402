/*
 * Connects the views of ExtremeSpeedLoginActivity to its @BindView fields and later clears them.
 * The constructor looks up each id in source and casts the view to the field's type; it fails if a
 * view is absent or has another type. unbind sets the same eight fields to null and then clears
 * its own target, so a second call throws.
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
import com.torteren.ymm.util.TimeButton;

public class ExtremeSpeedLoginActivity_ViewBinding<T extends ExtremeSpeedLoginActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ExtremeSpeedLoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the id is not found in source or
        // has the wrong view type.
        target.tvPwsLogin = Utils.findRequiredViewAsType(source, R.id.tv_pws_login, "field 'tvPwsLogin'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TimeButton.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
        target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQq'", ImageView.class);
        target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so this check rejects clearing the bindings
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPwsLogin = null;
        target.etPhone = null;
        target.tb = null;
        target.etCode = null;
        target.btnEnsure = null;
        target.ivWeixin = null;
        target.ivQq = null;
        target.btnFinish = null;

        this.target = null;
    }
}
