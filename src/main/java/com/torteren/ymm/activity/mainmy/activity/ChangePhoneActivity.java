/*
 * Verifies the currently bound phone number with an SMS code, as the first step of changing it.
 * initView configures the countdown button. Tapping the button starts the countdown and requests a
 * code for SPConfig.phone, sending the device id and type "3". On confirm, the entered code must
 * be non-empty and exactly 6 characters long, and it is then posted with the phone number. When
 * the reply code is 1, ChangePhoneUpdateActivity opens and this screen closes. Otherwise the
 * message from the server is shown.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.TimeButton;
import com.torteren.ymm.util.ToastUtils;

/**
 * 更换手机号
 */

public class ChangePhoneActivity extends BaseActvity {
    private Context context;

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tb)
    TimeButton tb;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    public void initView() {
        context = this;
        // tb is given this activity before its labels and length are set.
        tb.onCreate(this);
        // The setters are chained, so each one returns the button. 60 * 1000L evaluates to 60000
        // and is passed as the countdown length.
        tb.setTextAfter("后重新获取").setTextBefore("获取验证码").setLength(60 * 1000L);
    }

    @Override
    public void initData() {

        tvIncludeTitle.setText("更换手机号");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The prompt includes the stored number, so the user knows which phone should receive the
        // code.
        tvPhone.setText("请输入" + SPConfig.phone + "收到的短信验证码");
        //获取验证码
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okHttpCode();
            }
        });

        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String etStr = et.getText().toString().trim();
                // Only the length is checked locally, after trimming. "12345" is rejected, and any
                // 6 characters such as "123456" are sent.
                if (TextUtils.isEmpty(etStr)) {
                    ToastUtils.showShort(context, "请输入验证码");
                    return;
                } else if (etStr.length() != 6) {
                    ToastUtils.showShort(context, "验证码长度为6位");
                    return;
                } else {
                    okHttpNext(etStr);
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void okHttpCode() {
        //timebutton 显示倒计时
        tb.start();
        //获取验证码
        OkGo.<String>post(UrlClass.obtainCodeUrl())
                .params("phone", SPConfig.phone)
                .params("device_id", SPConfig.deviceId) //用户的手机设备号
                .params("type", "3")
                .tag(this)
                .execute(new StringCallback() {
                    // The countdown has already started before this request, whatever the outcome.
                    // A reply of 1 is silent, and any other code shows the message from the
                    // server.
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) != 1) {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }

    /**
     * 下一步
     */
    private void okHttpNext(String code) {

        // Sends the stored phone number with the entered code, tagged with this activity for
        // cancellation.
        OkGo.<String>post(UrlClass.changePhoneNextUrl())
                .params("phone", SPConfig.phone)
                .params("code", code)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            // Finishing here means that backing out of the next step does not
                            // return to this verification screen.
                            Intent intent = new Intent(context, ChangePhoneUpdateActivity.class);
                            startActivity(intent);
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
        // Cancels pending code or verification requests, so their callbacks do not show toasts or
        // start screens after destruction.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }
}
