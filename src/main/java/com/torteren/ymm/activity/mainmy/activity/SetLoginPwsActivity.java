/*
 * Lets the user set a login password. The eye icon toggles the field between masked and plain
 * text, and the confirm button checks that the trimmed input is 5 to 24 characters before passing
 * it through MD5Util.Md5 and posting the result with SPConfig.phone. On a server code of 1 the
 * hashed value becomes SPConfig.password, is committed to the myuserinfo preferences, and the
 * screen closes; other codes show the server's message. Requests are tagged with the activity and
 * cancelled in onDestroy.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.content.SharedPreferences;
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

public class SetLoginPwsActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    private Context context;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * True while the next tap on ivNew will reveal the text; the two branches flip it so the icon,
     * the masking and this flag stay in step.
     */
    private boolean isNew = true;

    @Override
    public void initView() {
        context = this;
        sp = getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("设置登录密码");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNew) {
                    et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    et.setSelection(et.length());
                    ivNew.setImageResource(R.mipmap.ic_et_bg_select);
                    isNew = false;
                } else {
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et.setSelection(et.length());
                    ivNew.setImageResource(R.mipmap.ic_et_bg_unselect);
                    isNew = true;
                }
            }
        });

        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et.getText().toString().trim();
                // Length is counted after trim: "  abcd " gives 4 and is rejected, "abcde" gives 5
                // and is sent; 25 or more characters are rejected too.
                if (s.length() >= 5 && s.length() <= 24) {
                    okgoSetPws(MD5Util.Md5(s));
                } else {
                    ToastUtils.showShort(context, "密码长度为5-24个字符");
                }
            }
        });


    }

    private void okgoSetPws(final String mdPws) {
        OkGo.<String>post(UrlClass.setPwsLoginUrl())
                .params("phone", SPConfig.phone)
                .params("password", mdPws)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            ToastUtils.showShort(context, "设置登录密码成功");
                            // The same hash sent to the server is cached in memory and persisted,
                            // so both copies match.
                            SPConfig.password = mdPws;
                            editor.putString(SPConfig.SP_PASSWORD, SPConfig.password);
                            editor.commit();
                            finish();
                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_login_pws;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity so its callback does not toast or
        // finish a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
