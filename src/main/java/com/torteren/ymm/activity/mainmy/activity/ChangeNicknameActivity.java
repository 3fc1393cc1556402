/*
 * Edits the user's nickname. On confirm, the entered text is trimmed, checked to be 2 to 10
 * characters long, and posted together with SPConfig.phone. When the reply code is 1, the nickname
 * is stored in SPConfig.nickname and in the "myuserinfo" preferences. It is also returned to the
 * calling screen in the result Intent with RESULT_OK, and the screen finishes. Any other code
 * shows the message from the server. Pending requests are cancelled in onDestroy through the
 * activity tag.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

/**
 * 修改昵称
 */

public class ChangeNicknameActivity extends BaseActvity {

    private Context context;

    /**
     * Created from sp in initView and used only to save the new nickname after the server accepts
     * it.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;

    @Override
    public void initView() {

        context = this;
        sp = getSharedPreferences("myuserinfo", MODE_PRIVATE);
        editor = sp.edit();
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("修改昵称");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String edStr = et.getText().toString().trim();
                // The length is counted in Java chars after trimming. "a" (1) is rejected, a
                // 10-character name passes, and an 11-character name is rejected.
                if (edStr.length() < 2 || edStr.length() > 10) {
                    ToastUtils.showShort(context, "用户昵称在2-10个字");
                    return;
                } else {
                    okHttpName(edStr);
                }
            }
        });
    }

    /**
     * 更改昵称
     */
    private void okHttpName(final String nickname) {
        OkGo.<String>post(UrlClass.personalNickNameUrl())
                .params("phone", SPConfig.phone)
                .params("nickname", nickname)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            // Static state and preferences are updated together, so later screens
                            // and later launches see the same value.
                            SPConfig.nickname = nickname;
                            editor.putString(SPConfig.SP_NiCKNAME, SPConfig.nickname);
                            editor.commit();
                            // The caller receives the new name in the "nickname" extra of this
                            // result Intent.
                            Intent intent = new Intent();
                            intent.putExtra("nickname", nickname);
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
        // Stops any outstanding nickname request, so its callback cannot call setResult or finish
        // on a destroyed activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nickname;
    }
}
