/*
 * Shows one evaluation the current user wrote about a teacher. initView reads the evaluation id
 * and sends a GET with the stored phone and that id. On success with code 1 the "data" object is
 * parsed by Gson into TeacherEvaluateDetailBean and setMyData fills the reviewer, rating, reply
 * and teacher sections. Other codes show the server's message and network errors show a fixed
 * text; onDestroy cancels requests tagged with this activity.
 */
package com.torteren.ymm.activity.teacher;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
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
import com.torteren.ymm.activity.mainmy.view.EvaluateDetailBusinessView;
import com.torteren.ymm.activity.teacher.bean.TeacherEvaluateDetailBean;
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

/**
 * 老师评价详情
 */
public class TeacherEvaluateDetailActivity extends BaseActvity {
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
    @BindView(R.id.ll_business_reply_contain)
    LinearLayout llBusinessReplyContain;
    @BindView(R.id.ll_business_reply)
    LinearLayout llBusinessReply;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv)
    RoundedImageView iv;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_teacher_label)
    TextView tvTeacherLabel;
    @BindView(R.id.tv_teacher_content)
    TextView tvTeacherContent;
    /**
     * Read from the Intent extra "id"; the default is the field's own value, which is 0 on the
     * first initView.
     */
    private int id;
    private Context context;
    private Dialog loadDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_evaluate_detail;
    }

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(context);
        id = getIntent().getIntExtra("id", id);
        // The request starts as soon as the id is known, and the loading dialog built just above
        // must already exist.
        okHttpData();
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("评价详情");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shows the loading dialog, then requests the evaluation; both callbacks close the dialog
     * before handling the outcome.
     */
    private void okHttpData() {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        OkGo.<String>get(UrlClass.evaluateDetailUrl())
                .params("phone", SPConfig.phone)
                .params("evaluation_id", id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                // MyJson.getCodeJson reads the status code; only 1 leads to parsing. The body is
                // parsed again to take its "data" object, and a JSONException is only printed,
                // which leaves the views unfilled.
                if (1 == MyJson.getCodeJson(response.body())) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body()).getJSONObject("data");
                        TeacherEvaluateDetailBean teacherEvaluateDetailBean =
                                new Gson().fromJson(jsonObject.toString(), TeacherEvaluateDetailBean.class);
                        setMyData(teacherEvaluateDetailBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On any other code, MyJson.getMsgJson takes the server's message from the
                    // body and shows it as a short toast.
                    ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                ToastUtils.showShort(context, "网络请求失败");
            }
        });
    }

    /**
     * The reviewer block uses the nickname and avatar saved in SPConfig, not user data from the
     * response.
     */
    private void setMyData(TeacherEvaluateDetailBean t) {
        // The saved avatar is used as a full address, while the teacher avatar below gets the
        // server prefix.
        GlideImgManager.glideLoader(context, SPConfig.avatar, ivPortrait, 0);
        tvUser.setText(SPConfig.nickname);
        TeacherEvaluateDetailBean.EvaluationBean evaluation = t.getEvaluation();
        tvDate.setText(evaluation.getCreate_time());
        // The score is halved before it goes to the rating bar; a score of 7 sets 3.5 stars.
        ratingBar.setStar(evaluation.getScore() / 2.0F);
        tvContent.setText(evaluation.getContent());
        // 商家回复
        List<TeacherEvaluateDetailBean.ReplayBean> replayList = t.getReplay();
        // Replies follow the same pattern as the detail page lists: clear and add one row per
        // reply, or hide the section when the list is null or empty.
        if (replayList != null && replayList.size() > 0) {
            llBusinessReply.setVisibility(View.VISIBLE);
            llBusinessReplyContain.removeAllViews();
            for (int i = 0; i < replayList.size(); i++) {
                EvaluateDetailBusinessView view = new EvaluateDetailBusinessView(context);
                view.setTeacherData(replayList.get(i));
                llBusinessReplyContain.addView(view);
            }
        } else {
            llBusinessReply.setVisibility(View.GONE);
        }
        //老师信息
        TeacherEvaluateDetailBean.EvaluationBean.TeacherBean teacher = evaluation.getTeacher();
        // The teacher avatar is a relative path joined to the fixed server prefix.
        GlideImgManager.glideLoader(context, "http://web.app-server.example" + teacher.getAvatar(), iv, 0);
        tvTeacher.setText(teacher.getName());

        List<TeacherEvaluateDetailBean.EvaluationBean.TeacherBean.CateArrBean> cate_arr = teacher.getCate_arr();
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder s2 = new StringBuilder();

        // Two builders are filled in one pass: the label gets "|" after each name, and s2 gets the
        // names with no separator. Categories A and B with 3 years give "A|B|3年教龄" and
        // "推荐学习:和<name>一起探索AB".
        for (int i = 0; i < cate_arr.size(); i++) {
            stringBuilder.append(cate_arr.get(i).getName());
            stringBuilder.append("|");
            s2.append(cate_arr.get(i).getName());
        }
        tvTeacherLabel.setText(stringBuilder.toString() + teacher.getTeaching_years() + "年教龄");
        tvTeacherContent.setText("推荐学习:和" + teacher.getName() + "一起探索" + s2.toString());
    }

    /**
     * Cancelling by tag stops a pending request from calling back into a destroyed screen; the
     * dialog is closed if it is still showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }
}
