/*
 * Shows a feedback form with the signed-in phone number taken from SPConfig and a text field for
 * the message. initData sets the title and attaches the handlers. Submitting non-empty trimmed
 * text calls commitHttp, which shows a toast and closes the screen.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.torteren.ymm.R;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.ToastUtils;

public class FeedbackActivity extends BaseActvity {

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        context = this;
    }

    @Override
    public void initData() {

        tvIncludeTitle.setText("意见反馈");

        //回退页面
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //显示手机号
        tvPhone.setText(SPConfig.phone);


        //板机提交按钮
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et.getText().toString().trim();

                // Whitespace-only input trims to "" and gets the prompt instead of being
                // submitted.
                if (!TextUtils.equals(content, "")) {

                    commitHttp(content);
                } else {
                    ToastUtils.showShort(context, "请输入内容");
                }

            }
        });


    }


    private void commitHttp(String content) {

        ToastUtils.showShort(context, "提交成功");
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request tagged with this activity when the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
