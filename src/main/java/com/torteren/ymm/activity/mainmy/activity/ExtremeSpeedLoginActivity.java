/*
 * Signs a user in with a phone number and a six-character verification code instead of a password.
 * initView prepares the preferences editor and the code button, and initData attaches the click
 * handlers. Each handler checks input lengths before it calls okHttpCode or okHttpLogin. A
 * successful login response is copied into the static fields of SPConfig and then into the
 * "myuserinfo" preferences, after which the activity returns RESULT_OK and closes. Requests are
 * tagged with the activity, so onDestroy can cancel any that are still running.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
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
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.TimeButton;
import com.torteren.ymm.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtremeSpeedLoginActivity extends BaseActvity {

    @BindView(R.id.tv_pws_login)
    TextView tvPwsLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tb)
    TimeButton tb;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * context is set to this activity in initView, so the anonymous listeners and callbacks can
     * pass it to ToastUtils and Intent.
     */
    private Context context;
    /**
     * This is the same "myuserinfo" file that ForgetLoginPwsActivity writes the password into; sp
     * and editor are created once in initView and reused by the login callback.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    @Override
    public int getLayoutId() {
        return R.layout.activity_extreme_speed_login;
    }

    @Override
    public void initView() {
        context=this;
        sp = getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
        editor = sp.edit();

        // tb is handed the activity here, before okHttpCode can call start(); the chained setters
        // give it the text shown before and after a press and a length of 60 * 1000.
        tb.onCreate(this);
        tb.setTextAfter("后重新获取").setTextBefore("获取验证码").setLength(60 * 1000);


    }

    @Override
    public void initData() {
        //结束页面
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击获取验证码
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();

                // Only the trimmed length is checked, so a 10-character entry shows the toast and
                // no request is sent.
                if (phone.length() != 11) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                } else {
                    okHttpCode(phone);
                }

            }
        });

        //返回登录的界面
        tvPwsLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Opens the password login screen and closes this one, so going back does not
               // return here.
               startActivity(new Intent(context,LoginActivity.class));
                finish();
            }
        });

        //登录操作验证
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();


                // The checks run in order, so a wrong phone is reported even if the code is also
                // wrong; the code must be exactly 6 characters after trimming.
                if (phone.length() != 11) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                } else if (code.length() != 6) {
                    ToastUtils.showShort(context, "验证码长度为6位");
                } else {

                    okHttpLogin(phone, code);
                }
            }
        });
    }

    /**
     * 网络请求验证码
     *
     * @param phone
     */
    private void okHttpCode(String phone) {

        // The button is started before the request is sent, so it changes state even when the
        // request later fails.
        tb.start();
        // This request sends type "1" to the same code endpoint that ForgetLoginPwsActivity calls
        // with type "2".
        OkGo.<String>post(UrlClass.obtainCodeUrl())
                .params("phone", phone)
                .params("device_id", SPConfig.deviceId)
                .params("type", "1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any status other than 1 shows the response message; status 1 shows
                        // nothing here.
                        if (MyJson.getCodeJson(response.body()) != 1) {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }


    /**
     * 执行登录操作
     *
     * @param phone
     * @param code
     */

    private void okHttpLogin(final String phone, String code) {

        // Here type is sent as the int 1, not as the string used by okHttpCode.
        OkGo.<String>post(UrlClass.extremeSpeedLoginUrl())
                .params("phone", phone)
                .params("code", code)
                .params("type", 1)
                .params("device_id", SPConfig.deviceId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = MyJson.getCodeJson(response.body());
                        // Both status 1 and status 2 count as a successful login; any other value
                        // shows the response message.
                        if (code == 1 || code == 2) {

                            ToastUtils.showShort(context, "登录成功");

                            // Fields are assigned in order, so if a later key is missing, the
                            // earlier SPConfig values stay set. isLogin is then reset to false and
                            // nothing reaches the preferences, because the editor calls come after
                            // every read.
                            try {
                                JSONObject json = new JSONObject(response.body());
                                JSONObject list = json.getJSONObject("list");
                                SPConfig.isLogin = true;
                                SPConfig.phone = phone;
                                SPConfig.nickname = list.getString("nickname");
                                SPConfig.password = list.getString("password");
                                SPConfig.user_id = list.getInt("id");
                                String avatar = list.getString("avatar");

                                // An empty avatar is stored as an empty string; otherwise the path
                                // from the server is appended to a fixed host prefix, so "/a.png"
                                // becomes that prefix followed by "/a.png".
                                if (TextUtils.isEmpty(avatar) || TextUtils.equals(avatar, "")) {
                                    SPConfig.avatar = "";
                                } else {
                                    SPConfig.avatar = "http://web.app.example" + avatar;
                                }

                                // These are the same values just placed in SPConfig, so memory and
                                // preferences agree; commit writes synchronously on the calling
                                // thread.
                                editor.putBoolean(SPConfig.SP_ISLOGIN, SPConfig.isLogin);
                                editor.putString(SPConfig.SP_PHONE, SPConfig.phone);
                                editor.putString(SPConfig.SP_NiCKNAME, SPConfig.nickname);
                                editor.putString(SPConfig.SP_PASSWORD, SPConfig.password);
                                editor.putString(SPConfig.SP_AVATAR, SPConfig.avatar);
                                editor.putInt(SPConfig.SP_USER_ID, SPConfig.user_id);
                                editor.commit();

                            } catch (JSONException e) {
                                SPConfig.isLogin = false;
                                ToastUtils.showError(context);
                                return;
                            }

                           // This is reached only after a successful parse, because the
                           // JSONException path returns early and the caller never gets RESULT_OK
                           // for it.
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
        // Cancels every OkGo request tagged with this activity, so no callback shows a toast or
        // finishes after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
