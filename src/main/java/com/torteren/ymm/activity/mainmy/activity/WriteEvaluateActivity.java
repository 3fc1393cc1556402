/*
 * Lets the user write a text review and a star rating for one order, then submits them. initView
 * reads the order id from the launching intent, and initData sets the title and wires the back and
 * submit buttons. The submit handler checks the input before okHttpWrite sends the request. On a
 * success code the screen hands a result back to its caller and closes.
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
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.view.CustomRatingBar;

public class WriteEvaluateActivity extends BaseActvity {

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rating_bar)
    CustomRatingBar ratingBar;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    private Context context;

    /**
     * Order being reviewed; it is 0 when the launching intent carries no order_id extra.
     */
    private int order_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_evaluate;
    }

    @Override
    public void initView() {
       context=this;
       order_id=getIntent().getIntExtra("order_id", 0);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("写评价");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ratingBar.setClickable(true);//设置可以用

        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取RatingBar的评分
                float rating = ratingBar.getStarStep();
                String content = et.getText().toString().trim();
                // Content is trimmed first, so whitespace-only text counts as empty. This check
                // runs before the rating check, so when both are missing only the content message
                // shows.
                if (TextUtils.equals(content, "")) {
                    ToastUtils.showShort(context, "请填写评论内容");
                } else if (rating == 0) {
                    ToastUtils.showShort(context, "请输入评分");
                } else {
                    // The star value is doubled into the score sent to the server, e.g. 3.5 stars
                    // gives 7.
                    okHttpWrite(content, rating * 2);
                }
            }
        });
    }

    private void okHttpWrite(String content, float rating) {
        // Tagged with this activity so OkGo can cancel the request by tag. Only onSuccess is
        // handled, so a failed request leaves the screen unchanged and shows no message.
        OkGo.<String>get(UrlClass.myOrderWriteEvaluateUrl())
                .params("phone", SPConfig.phone)
                .params("order_id", order_id)
                .params("content", content)
                .params("score", rating)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            ToastUtils.showShort(context, "评价成功");
                            Intent intent=new Intent();
                            intent.putExtra("order_id", order_id);
                            intent.putExtra("isWrite",true);
                            // Hands the reviewed order_id and isWrite=true back to the caller
                            // under result code 100 before closing.
                            setResult(100,intent);
                            finish();
                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }
                });
    }
}
