/*
 * Lets the user edit a signature and send it to the server. initView fills the field from the
 * caller's extra, initData wires the back and confirm buttons, and confirm posts the trimmed text
 * together with the stored phone number. Only a server code of 1 closes the screen with a result;
 * any other code shows the server's message and keeps the screen open. Each request carries this
 * activity as its tag, so onDestroy can cancel any request still pending.
 */
package com.torteren.ymm.activity.mainmy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.torteren.ymm.util.ToastUtils;

/**
 * 修改签名：opened for result with the current signature in the "sign" extra. Once the server
 * accepts the new one it returns RESULT_OK with it in the "content" extra; an empty signature
 * clears it.
 */
public class WriteSignActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    private Context context;

    @Override
    public void initView() {
        context = this;
        // A null extra leaves the field unchanged.
        String sign = getIntent().getStringExtra("sign");
        if (sign != null) {
            et.setText(sign);
            // Puts the cursor after the last character, so typing continues the existing text.
            et.setSelection(sign.length());
        }
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("修改签名");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of the trim, input made only of whitespace is sent as an empty string.
                okHttpSign(et.getText().toString().trim());
            }
        });
    }

    /**
     * 更改签名
     */
    private void okHttpSign(final String sign) {
        // The sign parameter is final so the callback can return the exact value that was sent.
        OkGo.<String>post(UrlClass.updateSignUrl())
                .params("phone", SPConfig.phone)
                .params("sign", sign)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("content", sign);
                            setResult(Activity.RESULT_OK, intent);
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
        // Cancels the request tagged with this activity, so a late response does not reach this
        // destroyed activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_sign;
    }
}
