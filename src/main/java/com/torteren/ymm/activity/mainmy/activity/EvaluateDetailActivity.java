/*
 * Shows one evaluation the user wrote: the reviewer's avatar and nickname, the score, text and
 * date, the reviewed course with its own score and price, plus address, category and any business
 * replies. initView reads the evaluation id from the launching intent and fetches the detail at
 * once, with a loading dialog shown. The response's data object is parsed with Gson and passed to
 * setMyData, which fills the bound views. The request is tagged with the activity and cancelled in
 * onDestroy, where the dialog is also dismissed.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.bean.EvaluateDetailBean;
import com.torteren.ymm.activity.mainmy.view.EvaluateDetailBusinessView;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateDetailActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_portrait)
    RoundedImageView ivPortrait;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rating_bar)
    CustomRatingBar ratingBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store_title)
    TextView tvStoreTitle;
    @BindView(R.id.rating_bar_store)
    CustomRatingBar ratingBarStore;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coordinate_store)
    TextView tvCoordinateStore;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.ll_business_reply_contain)
    LinearLayout llBusinessReplyContain;
    @BindView(R.id.ll_business_reply)
    LinearLayout llBusinessReply;

    /**
     * Evaluation id from the intent extra "id"; the field's own default is passed as the fallback,
     * so it stays 0 when the extra is absent.
     */
    private int id;
    private Context context;
    /**
     * Shown while the fetch runs and closed on both success and error.
     */
    private Dialog loadDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_detail;
    }

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(context);
        id = getIntent().getIntExtra("id", id);
        okHttpData();
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("评价详情");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void okHttpData() {
        // The guard avoids calling show on a dialog that is already visible.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        OkGo.<String>get(UrlClass.evaluateDetailUrl())
                .params("phone", SPConfig.phone)
                .params("evaluation_id", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed before parsing, so the dialog closes even when the JSON later
                        // fails.
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                        // Only code 1 is parsed; any other code shows the server's message
                        // instead.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                // Only the nested data object is handed to Gson; a missing data
                                // key throws JSONException, which is logged and leaves the views
                                // unfilled.
                                JSONObject object = new JSONObject(response.body()).getJSONObject("data");

                                EvaluateDetailBean bean = new Gson().fromJson(object.toString(), EvaluateDetailBean.class);
                                setMyData(bean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }

                    // A network or HTTP failure gives no message; the only effect is closing the
                    // dialog.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                    }
                });
    }

    private void setMyData(EvaluateDetailBean bean) {
        // The reviewer shown is always the current user, taken from SPConfig rather than from the
        // response.
        GlideImgManager.glideLoader(context, SPConfig.avatar, ivPortrait, 0);
        tvUser.setText(SPConfig.nickname);

        EvaluateDetailBean.EvaluationBean evaluationBean = bean.getEvaluation();
        tvDate.setText(evaluationBean.getCreate_time());
        // scores are on a 10-point scale, the rating bars show 5 stars
        ratingBar.setStar(evaluationBean.getScore() / 2f);
        tvContent.setText(evaluationBean.getContent());

        // The cover path from the response is appended to a fixed host prefix before loading.
        GlideImgManager.glideLoader(context, "http://web.example" + evaluationBean.getCourse().getCourse_cover(), ivStore, 5);
        tvStoreTitle.setText(evaluationBean.getCourse().getName());
        // The course score uses the same halving, so a 7 shows as 3.5 stars.
        ratingBarStore.setStar(evaluationBean.getCourse().getScore() / 2f);
        // The price is shown as received after a yuan sign, with no number formatting.
        tvPrice.setText("¥" + evaluationBean.getCourse().getTotal_money());
        tvCoordinateStore.setText(evaluationBean.getAddress());
        tvCategory.setText(evaluationBean.getCate_name());
        List<EvaluateDetailBean.ReplayBean> list = bean.getReplay();

        // A null list and an empty list both hide the reply section.
        if (list != null && list.size() > 0) {
            llBusinessReply.setVisibility(View.VISIBLE);
            // Old reply views are removed first, so loading again does not duplicate them.
            llBusinessReplyContain.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                // One EvaluateDetailBusinessView per reply, added in list order.
                EvaluateDetailBusinessView view = new EvaluateDetailBusinessView(context);
                view.setData(list.get(i));
                llBusinessReplyContain.addView(view);
            }
        } else {
            llBusinessReply.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        // Dismissing here keeps the dialog from outliving the activity when the request was
        // cancelled before its callback could close it.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }
}
