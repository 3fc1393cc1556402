/*
 * Signs a user in with a phone number and password. initView opens the private "myuserinfo"
 * preferences and keeps one editor for later use. The confirm button checks the phone and password
 * lengths, hashes the password with MD5Util and passes both to okHttpLogin. If the server reports
 * success, okHttpLogin copies the "list" object of the reply into the static SPConfig fields and
 * into the preferences, returns RESULT_OK and finishes. The other buttons close the screen, show
 * or hide the password, or switch to the forgot-password or quick-login screens. The request is
 * tagged with the activity, so onDestroy can cancel it.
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
import com.lzy.okgo.request.PostRequest;
import com.torteren.ymm.R;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MD5Util;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号登录
 */
public class LoginActivity extends BaseActvity {
    /**
     * These view fields are filled in by LoginActivity_ViewBinding from activity_login, and its
     * unbind sets them back to null.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pws)
    EditText etPws;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_extreme_speed_login)
    TextView tvExtremeSpeedLogin;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    //上下文
    private Context context;
    //记录是否隐藏密码
    private boolean isNew = true;
    //SharedPreferences
    private SharedPreferences sp;
    /**
     * A single editor, created once in initView, is reused by every successful login, so initView
     * must run before any login reply arrives.
     */
    private SharedPreferences.Editor editor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        context = this;
        sp = getSharedPreferences("myuserinfo", MODE_PRIVATE);
        editor = sp.edit();
    }

    @Override
    public void initData() {
        //关闭Activity
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //忘记密码
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen finishes after starting the next one, so pressing back there does not
                // return to this login form.
                startActivity(new Intent(context, ForgetLoginPwsActivity.class));
                finish();
            }
        });

        //是否隐藏密码
        ivNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isNew is true the password is hidden, so the first tap shows plain text and
                // the next tap masks it again. Moving the selection to the text length keeps the
                // cursor at the end after the transformation changes.
                if (isNew) {
                    etPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPws.setSelection(etPws.length());
                    ivNew.setImageResource(R.mipmap.ic_et_bg_select);
                    isNew = false;
                } else {
                    etPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPws.setSelection(etPws.length());
                    ivNew.setImageResource(R.mipmap.ic_et_bg_unselect);
                    isNew = true;
                }
            }
        });

        //快速登录
        tvExtremeSpeedLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ExtremeSpeedLoginActivity.class));
                finish();
            }
        });

        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means surrounding spaces are not counted, so " 12345 " is checked and
                // hashed as the five characters "12345".
                String phone = etPhone.getText().toString().trim();
                String password = etPws.getText().toString().trim();

                // Only the length is checked: any 11-character entry passes, while 10 or 12
                // characters show a toast and stop the login.
                if (phone.length() != 11) {
                    ToastUtils.showShort(LoginActivity.this, "请输入正确的手机号");
                    return;
                }
                // Both bounds are inclusive: 5 and 24 characters are accepted, 4 and 25 are
                // rejected.
                if (password.length() < 5 || password.length() > 24) {
                    ToastUtils.showShort(LoginActivity.this, "密码长度为5-24个字符");
                    return;
                }
                // The password is sent only as its MD5 digest, never as the typed text.
                okHttpLogin(phone, MD5Util.Md5(password));
            }
        });
    }

    /**
     * 登录
     */
    private void okHttpLogin(final String phone, String md5Pws) {

        // The form is posted with the fields phone and password. tag(this) ties the request to
        // this activity so that cancelTag in onDestroy can find it.
        OkGo.<String>post(UrlClass.pwsLoginUrl())
                .params("phone", phone)
                .params("password", md5Pws)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply counts as a success only when MyJson reports code 1. Any other
                        // code shows the server's message and leaves the user on this screen.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            ToastUtils.showShort(context, "登录成功");

                            //解析数据
                            String avatar;
                            try {
                                // The body is parsed a second time to read "list". If nickname,
                                // password, id or avatar is missing, getString or getInt throws
                                // and the catch block runs.
                                JSONObject list = new JSONObject(response.body()).getJSONObject("list");
                                // The static fields are set one at a time, so if a later key is
                                // missing, the earlier fields keep their new values. The catch
                                // block resets only isLogin.
                                SPConfig.isLogin = true;
                                SPConfig.phone = phone;
                                SPConfig.nickname = list.getString("nickname");
                                SPConfig.password = list.getString("password");
                                SPConfig.user_id = list.getInt("id");
                                //头像
                                avatar = list.getString("avatar");
                                // An empty avatar stays empty. A relative path such as "/a.png" is
                                // stored with a fixed host prefix in front of it.
                                if (TextUtils.isEmpty(avatar) || TextUtils.equals(avatar, "")) {
                                    SPConfig.avatar = "";
                                } else {
                                    SPConfig.avatar = "http://media.example" + avatar;
                                }

                                //保存数据
                                editor.putBoolean(SPConfig.SP_ISLOGIN, SPConfig.isLogin);
                                editor.putString(SPConfig.SP_PHONE, SPConfig.phone);
                                editor.putString(SPConfig.SP_NiCKNAME, SPConfig.nickname);
                                editor.putString(SPConfig.SP_PASSWORD, SPConfig.password);
                                editor.putString(SPConfig.SP_AVATAR, SPConfig.avatar);
                                editor.putInt(SPConfig.SP_USER_ID, SPConfig.user_id);
                                // commit writes the preferences synchronously, so the values are
                                // stored before the result is set and the activity finishes.
                                editor.commit();
                            } catch (JSONException e) {
                                // If parsing fails, no result is set and the activity stays open
                                // so the user can retry.
                                SPConfig.isLogin = false;
                                ToastUtils.showError(context);
                                return;
                            }
                            // This is reached only after every field has been parsed and saved. It
                            // lets a caller that started this screen for a result know that the
                            // login succeeded.
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged request stops onSuccess from touching SPConfig, the editor or the
        // finished activity after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
