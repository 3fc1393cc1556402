/*
 * Lets the user replace their phone number in two steps: enter a new number and request an SMS
 * code, then submit the number with the code. initView sets up the countdown button and the
 * preferences editor, and the click handlers wired in initData use both. The code request starts
 * the countdown and posts the new number with the device id. The submit request posts the old and
 * new numbers with the code; on code 1 it updates the shared SPConfig.phone and the stored copy,
 * then closes. Both requests are tagged with this activity so onDestroy can cancel any still
 * running.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.content.SharedPreferences;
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

public class ChangePhoneUpdateActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    /**
     * Kept so the anonymous listeners and network callbacks can pass the activity to toasts.
     */
    private Context context;
    @BindView(R.id.tb)
    TimeButton tb;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    /**
     * Same preferences file that holds the phone under SPConfig.SP_PHONE; the editor is opened
     * once here and reused by commitHttp on success.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_update;
    }

    @Override
    public void initView() {
        context = this;
        sp = getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
        editor = sp.edit();
        tb.onCreate(this);
        // The countdown texts and length are set once here, before any click can reach tb.start().
        tb.setTextAfter("后重新获取").setTextBefore("获取验证码").setLength(60 * 1000);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("更换手机号");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                // Only the length is checked, not the characters: a 10-character entry stops here
                // with a toast, and the timer never starts.
                if (phone.length() != 11) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                    return;
                }
                // Compared against the in-memory SPConfig.phone, not the stored preference, so the
                // two must agree for this check to hold.
                if (TextUtils.equals(phone, SPConfig.phone)) {
                    ToastUtils.showShort(context, "新手机号不能与原手机号相同");
                    return;
                }

                okHttpCode(phone);
            }
        });

        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Checks run in order (empty, then length, then empty code), so an empty field
                // gets its own message rather than the length message.
                if (TextUtils.equals(phone, "")) {
                    ToastUtils.showShort(context, "手机号不能为空");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.showShort(context, "手机号码为11位");
                    return;
                }
                if (TextUtils.equals(code, "")) {
                    ToastUtils.showShort(context, "验证码不能为空");
                    return;
                }
                commitHttp(phone, code);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void okHttpCode(String phone) {
        // The countdown starts before the request is sent, and nothing here stops it when the
        // server returns an error code.
        tb.start();
        OkGo.<String>post(UrlClass.obtainCodeUrl())
                .params("phone", phone)
                .params("device_id", SPConfig.deviceId)
                .params("type", "4")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a code other than 1 produces feedback; a successful send shows
                        // nothing beyond the running countdown.
                        if (MyJson.getCodeJson(response.body()) != 1) {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }

    /**
     * phone is final because the anonymous callback captures it and stores it as the new number.
     */
    private void commitHttp(final String phone, String code) {
        OkGo.<String>post(UrlClass.changePhoneUpdateUrl())
                .params("old_phone", SPConfig.phone)
                .params("new_phone", phone)
                .params("code", code)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            ToastUtils.showShort(context, "绑定成功");
                            // The shared in-memory value is set first, so the stored copy and the
                            // rest of the app read the same number; commit writes synchronously
                            // before finish closes the screen.
                            SPConfig.phone = phone;
                            editor.putString(SPConfig.SP_PHONE, SPConfig.phone).commit();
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
        // Cancels every request tagged with this activity, so no callback touches views of a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
