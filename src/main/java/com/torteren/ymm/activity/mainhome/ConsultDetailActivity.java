/*
 * Shows one article fetched by id. initView reads the id and builds the loading dialog, and
 * initData sets the fixed title, wires the back button and starts okHttpData. The callback of
 * okHttpData fills in the title, time and content. The dialog is shown before the request and
 * hidden in onFinish, and onDestroy cancels the request by its activity tag.
 */
package com.torteren.ymm.activity.mainhome;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.DateUtil;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情：loads the article of the "id" extra (article_id of a banner or the home page's top
 * recommendation) and shows its title, date and HTML content.
 */
public class ConsultDetailActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private Context context;
    private int id;
    //加载中...
    private Dialog loadDialog;

    @Override
    public void initView() {
        context = this;
        // A missing extra leaves id at 0, and that value is still sent to the server.
        id = getIntent().getIntExtra("id", 0);
        loadDialog = Config.getLoading(context);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("资讯详情");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        okHttpData();
    }

    private void okHttpData() {
        // The isShowing check keeps the dialog from being shown a second time if a load starts
        // while it is already visible.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        // The request is tagged with this activity so that onDestroy can cancel it by that tag.
        OkGo.<String>get(UrlClass.consultDetailUrl())
                .params("id", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only code 1 fills the views. Any other code shows the server's msg as a
                        // short toast and leaves the views empty.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                JSONObject data = new JSONObject(response.body()).getJSONObject("data");
                                // A missing key throws JSONException, which is only logged.
                                // Example: if c_time is absent, the title is already set while the
                                // time and content stay blank.
                                tvTitle.setText(data.getString("title"));
                                // c_time is in seconds.
                                tvTime.setText(DateUtil.getDateToString(data.getLong("c_time") * 1000L, "yyyy-MM-dd HH:mm"));
                                // Content arrives as HTML and goes through Html.fromHtml, so its
                                // tags become styled text instead of showing literally.
                                tvContent.setText(Html.fromHtml(data.getString("content")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after either success or error, so the dialog is
                        // dismissed on every outcome.
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_detail;
    }
}
