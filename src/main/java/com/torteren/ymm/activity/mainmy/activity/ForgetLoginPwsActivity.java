/*
 * Resets a login password using a phone number, a six-character verification code and a new
 * password. initView opens the "myuserinfo" preferences and sets up the code button, and initData
 * attaches the handlers, which validate input and call okHttpCode or okHttpUpdate. The new
 * password goes through MD5Util.Md5 before it is sent. On success that same result is stored in
 * SPConfig.password and in the preferences, and then the screen closes. onDestroy cancels requests
 * tagged with this activity.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.torteren.ymm.util.TimeButton;
import com.torteren.ymm.util.ToastUtils;

/**
 * 忘记登录的密码
 */

public class ForgetLoginPwsActivity extends BaseActvity {

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tb)
    TimeButton tb;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pws)
    EditText etPws;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    private Context context;
    /**
     * This is the same "myuserinfo" file the login screen writes; the editor is created in
     * initView and used by the success callback.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_login_pws;
    }

    @Override
    public void initView() {

        context = this;
        sp = getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
        editor = sp.edit();

        // tb must receive the activity before okHttpCode calls start(); it gets the same texts and
        // length of 60 * 1000 as on the login screen.
        tb.onCreate(this);
        tb.setTextAfter("后重新获取").setTextBefore("获取验证码").setLength(60 * 1000);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("忘记密码");

        //返回上级页面
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //点击获取验证码的按钮进行判断操作
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                if (phone.length() != 11) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                } else {
                    //网络请求执行验证码的状态
                    okHttpCode(phone);
                }
            }
        });


        //找回登录密码操作
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String pws = etPws.getText().toString().trim();

                // The checks run in order phone, code, password; the password must be 5 to 24
                // characters after trimming, so 4 fails and 24 passes.
                if (phone.length() != 11) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                } else if (code.length() != 6) {
                    ToastUtils.showShort(context, "验证码长度为6位");
                } else if (pws.length() < 5 || pws.length() > 24) {
                    ToastUtils.showShort(context, "密码长度为5-24个字符");
                } else {

                    // Only the value returned by MD5Util.Md5 is passed on; the typed password is
                    // kept in no field.
                    okHttpUpdate(phone, code, MD5Util.Md5(pws));

                }
            }
        });

    }

    /**
     * 网络请求验证码
     * @param phone
     */

    private void okHttpCode(String phone) {

        // The button is started before the request is sent, so it changes state even if the
        // request fails.
        tb.start();
        // Type "2" goes to the same endpoint that the login screen calls with type "1".
        OkGo.<String>post(UrlClass.obtainCodeUrl())
                .params("phone", phone)
                .params("device_id", SPConfig.deviceId)
                .params("type", "2")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) != 1) {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }


    /**
     *   网络请求操作
     * @param phone
     * @param code
     */
    private void okHttpUpdate(final String phone, String code, final String mdPws) {

        // Unlike the code request, this one sends no type and no device_id.
        OkGo.<String>post(UrlClass.forgetPwsLoginUrl())
                .params("phone", phone)
                .params("code", code)
                .params("new_pwd", mdPws)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = MyJson.getCodeJson(response.body());
                        // Only status 1 is success here, whereas the login screen also accepts 2.
                        if (code == 1) {

                            ToastUtils.showShort(context, "密码找回成功");

                            //存入SP中
                            SPConfig.password = mdPws;
                            editor.putString(SPConfig.SP_PASSWORD,SPConfig.password);
                            editor.commit();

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
        // Cancels every request tagged with this activity, so no callback writes preferences or
        // finishes after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
