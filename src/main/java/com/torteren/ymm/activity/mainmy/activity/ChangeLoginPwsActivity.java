/*
 * Lets the user change the login password. Two eye icons switch the old-password field and the
 * new-password field between plain and masked text, and each icon keeps its own flag. On confirm,
 * commitHttp checks both entries locally and hashes them with MD5Util.Md5. It then compares the
 * old hash with SPConfig.password before okHttp posts the phone number, the old hash and the new
 * hash. When the reply code is 1, the new hash replaces SPConfig.password and is saved to the
 * "myuserinfo" preferences. Requests are tagged with this activity and cancelled in onDestroy.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MD5Util;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

/**
 * 更改登录密码
 */

public class ChangeLoginPwsActivity extends BaseActvity {

    private Context context;

    /**
     * Taken from sp in initView. It is used only after a successful change, to save the new hash.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.et_original)
    EditText etOriginal;
    @BindView(R.id.iv_original)
    ImageView ivOriginal;
    @BindView(R.id.et_new)
    EditText etNew;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.tv_forget)
    TextView tvForget;

    /**
     * Each flag is true when the next tap on its icon should switch the field to plain text. Each
     * tap flips the flag, so the icon toggles on every tap.
     */
    private boolean isNew = true;
    private boolean isOriginal = true;

    @Override
    public void initView() {
        context = this;
        sp = getSharedPreferences("myuserinfo", MODE_PRIVATE);
        editor = sp.edit();
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("更改登录密码");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_original://原密码
                if (isOriginal) {
                    //显示
                    etOriginal.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the cursor back to the end of the text after the display mode changes.
                    etOriginal.setSelection(etOriginal.length());
                    ivOriginal.setImageResource(R.mipmap.ic_et_bg_select);
                    isOriginal = false;
                } else {
                    //隐藏
                    etOriginal.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etOriginal.setSelection(etOriginal.length());
                    ivOriginal.setImageResource(R.mipmap.ic_et_bg_unselect);
                    isOriginal = true;
                }
                break;
            case R.id.iv_new://新密码
                if (isNew) {
                    //显示
                    etNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNew.setSelection(etNew.length());
                    ivNew.setImageResource(R.mipmap.ic_et_bg_select);
                    isNew = false;
                } else {
                    //隐藏
                    etNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etNew.setSelection(etNew.length());
                    ivNew.setImageResource(R.mipmap.ic_et_bg_unselect);
                    isNew = true;
                }
                break;
            case R.id.btn_ensure://确认
                //提交之前的判断
                commitHttp();
                break;
            // Finishing here removes this screen from the back stack, so backing out of the
            // forget-password screen does not return to it.
            case R.id.tv_forget://忘记密码
                Intent intent = new Intent(context, ForgetLoginPwsActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 提交之前的判断
     */
    private void commitHttp() {
        // Both inputs are trimmed, so spaces around the text do not count. For example, "  abcd "
        // becomes "abcd", which has length 4 and is rejected as too short.
        String strOriginal = etOriginal.getText().toString().trim();
        String strNew = etNew.getText().toString().trim();
        if (TextUtils.equals(strOriginal, "")) {
            ToastUtils.showShort(context, "原密码不能为空");
            return;
        } else if (strOriginal.length() < 5 || strOriginal.length() > 24) {
            ToastUtils.showShort(context, "原密码长度为5-24个字符");
            return;
        } else if (TextUtils.equals(strNew, "")) {
            ToastUtils.showShort(context, "新密码不能为空");
            return;
        } else if (strNew.length() < 5 || strNew.length() > 24) {
            ToastUtils.showShort(context, "新密码长度为5-24个字符");
            return;
        } else {
            // The old password is checked by comparing its hash with the hash held in
            // SPConfig.password. A mismatch stops here, and no request is sent.
            String md5Original = MD5Util.Md5(strOriginal);
            String md5New = MD5Util.Md5(strNew);
            if (!TextUtils.equals(md5Original, SPConfig.password)) {
                ToastUtils.showShort(context, "原密码输入错误");
                return;
            } else {
                // Receives the hashed values, not the typed text.
                okHttp(md5Original, md5New);
            }
        }
    }

    /**
     * 更改密码
     */
    private void okHttp(final String originalPws,final String newMd5Pws) {
        // Sends a form post tagged with this activity, so the cancelTag call in onDestroy can drop
        // it if the screen closes first.
        OkGo.<String>post(UrlClass.changePwsLoginUrl())
                .params("phone", SPConfig.phone)
                .params("old_pwd", originalPws)
                .params("new_pwd", newMd5Pws)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // On code 1, the in-memory hash is updated first and then saved under
                        // SPConfig.SP_PASSWORD. AccountSafeActivity then reads the new value when
                        // it resumes.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            ToastUtils.showShort(context, "修改密码成功");
                            SPConfig.password = newMd5Pws;
                            editor.putString(SPConfig.SP_PASSWORD, SPConfig.password);
                            // commit writes the preferences synchronously before the screen
                            // finishes.
                            editor.commit();
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, so its callback does not touch
        // views after destruction.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_login_pws;
    }
}
