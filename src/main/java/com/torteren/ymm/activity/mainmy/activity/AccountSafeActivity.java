/*
 * Shows the account-security screen with a back button, the stored phone number and a label
 * telling the user whether the login password is to be set or changed. The label and the phone
 * number are read from the static fields of SPConfig in onResume rather than once at setup. This
 * lets a screen opened from here update SPConfig, and the values shown change when the user comes
 * back. onClick sends the phone row to ChangePhoneActivity. It sends the password row to the set
 * screen or the change screen, depending on whether SPConfig.password is empty.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;

/**
 * 账号安全
 */

public class AccountSafeActivity extends BaseActvity {

    private Context context;


    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_login_state)
    TextView tvLoginState;
    @BindView(R.id.ll_login_pws)
    LinearLayout llLoginPws;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone_bind)
    LinearLayout llPhoneBind;

    @Override
    public void initView() {
        // Kept so that onClick can build Intents with this activity as the starting context.
        context = this;

    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("账号安全");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Routes taps on the two rows by view id. Any other id falls through the switch with no
     * action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phone_bind://手机绑定
                startActivity(new Intent(context, ChangePhoneActivity.class));
                break;
            case R.id.ll_login_pws://登录密码
                //判断是否设置登录密码
                if (TextUtils.equals(SPConfig.password, "")) {

                    startActivity(new Intent(context, SetLoginPwsActivity.class));
                } else {
                    startActivity(new Intent(context, ChangeLoginPwsActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so after the set-password or change-password screen finishes, the
        // label shows 更改 when a password is now stored, or 设置 when SPConfig.password is still
        // empty.
        if (TextUtils.equals(SPConfig.password, "")) {
            tvLoginState.setText("设置");
        } else {
            tvLoginState.setText("更改");
        }
        // Refreshed here too, so a number changed elsewhere in SPConfig appears when this screen
        // returns to the front.
        tvPhone.setText(SPConfig.phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }
}
