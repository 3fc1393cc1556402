/*
 * Shows the detail page for one teacher. initView reads the teacher id from the launching Intent
 * and builds a TeacherDetailPresenter with this activity as its ITeacherDetailActivity, so the
 * presenter can toggle the loading dialog and hand a TeacherDetailBean to setData. setData fills
 * the header texts, rebuilds the store and course rows, and sets up the comment area. Tapping that
 * area opens the evaluation screen for a logged-in user or the login screen otherwise. An
 * evaluation returned from that screen is put at the front of the cached list and the count is
 * raised.
 */
package com.torteren.ymm.activity.teacher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.activity.teacher.bean.TeacherDetailBean;
import com.torteren.ymm.activity.teacher.interfaces.ITeacherDetailActivity;
import com.torteren.ymm.activity.teacher.presenter.TeacherDetailPresenter;
import com.torteren.ymm.activity.teacher.view.TeacherDetailCommentView;
import com.torteren.ymm.activity.teacher.view.TeacherDetailHintDailog;
import com.torteren.ymm.activity.teacher.view.TeacherDetailLectureView;
import com.torteren.ymm.activity.teacher.view.TeacherDetailSelectView;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师详情
 */
public class TeacherDetailActivity extends BaseActvity implements ITeacherDetailActivity {
    /**
     * Filled in by TeacherDetailActivity_ViewBinding from the layout; these fields are null before
     * binding and after unbind, so they cannot be private.
     */
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv)
    RoundedImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_years)
    TextView tvYears;
    @BindView(R.id.tv_cate_arr)
    TextView tvCateArr;
    @BindView(R.id.tv_education_list)
    TextView tvEducationList;
    @BindView(R.id.tv_honors)
    TextView tvHonors;
    @BindView(R.id.ll_user_content)
    LinearLayout llUserContent;
    @BindView(R.id.tv_more_data)
    TextView tvMoreData;
    @BindView(R.id.ll_work)
    LinearLayout llWork;
    @BindView(R.id.ll_work_container)
    LinearLayout llWorkContainer;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_select_container)
    LinearLayout llSelectContainer;
    @BindView(R.id.ll_lecture)
    LinearLayout llLecture;
    @BindView(R.id.ll_lecture_container)
    LinearLayout llLectureContainer;
    @BindView(R.id.view_comment)
    TeacherDetailCommentView viewComment;
    @BindView(R.id.ll_nocomment)
    LinearLayout llNocomment;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_my_portrait)
    ImageView ivMyPortrait;
    @BindView(R.id.ll_my_comment)
    LinearLayout llMyComment;
    @BindView(R.id.ll_comment_list)
    LinearLayout llCommentList;
    private Context context;
    private Dialog loadDialog;

    /**
     * Created once in initView and released in onDestroy through its own onDestroy.
     */
    private TeacherDetailPresenter presenter;
    /**
     * Comes from the Intent extra "id" and is 0 when the extra is absent; the same id goes to the
     * presenter, the comment view and the evaluation screen.
     */
    private int teacherId;
    /**
     * Holds the last bean passed to setData; the hint dialog reads it, so it is null until the
     * first setData.
     */
    private TeacherDetailBean teacherDetailBean;
    /**
     * Evaluates to 101; onActivityResult reacts only to this request code together with result
     * code 100.
     */
    private final int REQUEST_EVALUATE_CODE = 100 + 1;
    /**
     * The empty list is replaced in initHeadData by the bean's own list, so later inserts in
     * onActivityResult go into that list object.
     */
    private List<TeacherDetailBean.EvaluationListBean> evaluation_list = new ArrayList<>();
    /**
     * Created on the first tap of tvMoreData and reused on later taps.
     */
    private TeacherDetailHintDailog hintDailog;
    /**
     * Starts as the server's total and is raised by one per returned evaluation, so it can differ
     * from evaluation_list.size().
     */
    private int evaluation_count;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    /**
     * Context and loading dialog are set up before the presenter is built, and teacherId is read
     * first because the presenter receives it in its constructor; the null check keeps a single
     * presenter if initView runs again.
     */
    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(context);
        teacherId = getIntent().getIntExtra("id", 0);
        if (presenter == null) {
            presenter = new TeacherDetailPresenter(context, this, teacherId);
        }
    }

    /**
     * Sets the title, makes the finish button close the screen and wires the "more data" text to
     * the hint dialog.
     */
    @Override
    public void initData() {
        tvIncludeTitle.setText("老师详情页");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvMoreData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hintDailog == null) {
                    hintDailog = new TeacherDetailHintDailog(context, R.style.momDialog);
                }
                // The dialog is shown first and then given the current bean, which is still null
                // if setData has not run yet.
                hintDailog.show();
                hintDailog.setData(teacherDetailBean);
            }
        });
    }

    @Override
    public void loadShowing() {
        // The isShowing check turns repeated show requests into no-ops.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        // Dismisses only when showing, so extra dismiss calls do nothing.
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * Each list section follows one rule: if the list is non-null and non-empty, show its
     * container, clear old rows and add one row per item in list order; otherwise hide the
     * container.
     */
    @Override
    public void setData(final TeacherDetailBean t) {
        teacherDetailBean = t;
        //头部内容
        initHeadData(t);
        List<TeacherDetailBean.StoreListBean> store_list = t.getStore_list();
        if (store_list != null && store_list.size() > 0) {
            llSelectContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps rows from piling up when setData runs again; with three stores
            // llSelect ends with exactly three rows.
            llSelect.removeAllViews();
            for (int i = 0; i < store_list.size(); i++) {
                TeacherDetailSelectView selectView = new TeacherDetailSelectView(context);
                selectView.setData(store_list.get(i));
                llSelect.addView(selectView);
            }
        } else {
            llSelectContainer.setVisibility(View.GONE);
        }

        List<TeacherDetailBean.CourseListBean> course_list = t.getCourse_list();
        if (course_list != null && course_list.size() > 0) {
            llLectureContainer.setVisibility(View.VISIBLE);
            // Same clearing as for stores, so only the current course list is shown.
            llLecture.removeAllViews();
            for (int i = 0; i < course_list.size(); i++) {
                TeacherDetailLectureView lectureView = new TeacherDetailLectureView(context);
                lectureView.setData(course_list.get(i));
                llLecture.addView(lectureView);
            }
        } else {
            llLectureContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the header texts and the comment area from the bean and re-registers the comment click
     * listeners each time it runs.
     */
    private void initHeadData(TeacherDetailBean t) {

        // The avatar value is appended to a fixed server prefix, so it is read as a relative path;
        // the same image goes to the background and, with an extra 0 argument, to the rounded
        // portrait.
        GlideImgManager.glideLoader(context, "http://web.app-server.example" + t.getAvatar(), ivBg);
        GlideImgManager.glideLoader(context, "http://web.app-server.example" + t.getAvatar(), iv, 0);
        //姓名
        tvName.setText(t.getName());
        //教龄
        List<TeacherDetailBean.CateArrBean> cate_arr = t.getCate_arr();
        // Every category name gets a "| " suffix before the years; categories A and B with 5 years
        // give "A| B| 5年教龄", and no categories give "5年教龄".
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < cate_arr.size(); i++) {
            stringBuilder.append(cate_arr.get(i).getName());
            stringBuilder.append("| ");
        }
        stringBuilder.append(t.getTeaching_years() + "年教龄");
        tvYears.setText(stringBuilder);

        //标签课程
        stringBuilder = new StringBuilder();
        // Names are joined with commas and the trailing comma is cut off below; A and B give
        // "A,B".
        for (int i = 0; i < cate_arr.size(); i++) {
            stringBuilder.append(cate_arr.get(i).getName());
            stringBuilder.append(",");
        }
        // An empty builder means the list was empty, so the text is cleared instead of cutting a
        // character that is not there.
        if (stringBuilder.length() > 0) {
            String s = stringBuilder.substring(0, stringBuilder.length() - 1);
            tvCateArr.setText(s);
        } else {
            tvCateArr.setText("");
        }

        //教育信息
        List<TeacherDetailBean.EducationListBean> education_list = t.getEducation_list();
        // Education contents use the same comma joining and trimming as the categories.
        stringBuilder = new StringBuilder();
        for (int i = 0; i < education_list.size(); i++) {
            stringBuilder.append(education_list.get(i).getContent());
            stringBuilder.append(",");
        }
        if (stringBuilder.length() > 0) {
            String s = stringBuilder.substring(0, stringBuilder.length() - 1);
            tvEducationList.setText(s);
        } else {
            tvEducationList.setText("");
        }
        //证书 获奖信息
        List<TeacherDetailBean.HonorListBean> honor_list = t.getHonor_list();
        List<TeacherDetailBean.AptitudeListBean> aptitude_list = t.getAptitude_list();
        // Honors come first and aptitudes follow in one string; honor H and aptitude Q give "H,Q".
        stringBuilder = new StringBuilder();
        for (int i = 0; i < honor_list.size(); i++) {
            stringBuilder.append(honor_list.get(i).getName());
            stringBuilder.append(",");
        }
        for (int i = 0; i < aptitude_list.size(); i++) {
            stringBuilder.append(aptitude_list.get(i).getName());
            stringBuilder.append(",");
        }

        if (stringBuilder.length() > 0) {
            String s = stringBuilder.substring(0, stringBuilder.length() - 1);
            tvHonors.setText(s);
        } else {
            tvHonors.setText("");
        }

        //评论
        evaluation_list = t.getEvaluation_list();
        // The server's total count goes to the comment view, not the size of the returned list.
        evaluation_count = t.getEvaluation_count();
        // A non-empty list shows the comment list and hides the placeholder; an empty list does
        // the opposite.
        if (evaluation_list.size() > 0) {
            llCommentList.setVisibility(View.VISIBLE);
            llNocomment.setVisibility(View.GONE);
            viewComment.setData(teacherId, t.getEvaluation_count(), evaluation_list);
        } else {
            llNocomment.setVisibility(View.VISIBLE);
            llCommentList.setVisibility(View.GONE);
        }
        // The placeholder and the list get the same handler, and SPConfig.isLogin is checked at
        // tap time, so a user who logs in later goes straight to the evaluation screen.
        llNocomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPConfig.isLogin) {
                    Intent intent = new Intent(context, WriteTeacherEvaluateActivity.class);
                    intent.putExtra("teacherId", teacherId);
                    // Starting for a result lets onActivityResult pick up the new evaluation; the
                    // login path uses startActivity and returns no result.
                    startActivityForResult(intent, REQUEST_EVALUATE_CODE);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        llCommentList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPConfig.isLogin) {
                    Intent intent = new Intent(context, WriteTeacherEvaluateActivity.class);
                    intent.putExtra("teacherId", teacherId);
                    startActivityForResult(intent, REQUEST_EVALUATE_CODE);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }


    /**
     * Closes a still-visible loading dialog before the window goes away, then lets the presenter
     * release its resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        presenter.onDestroy();
    }

    /**
     * Runs only when the evaluation screen ends with result code 100. The id, time, content and
     * score extras build a new entry under the current user's nickname and avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && requestCode == REQUEST_EVALUATE_CODE) {
            int replayId = data.getIntExtra("id", 0);
            String c_time = data.getStringExtra("c_time");
            String content = data.getStringExtra("content");
            float score = data.getFloatExtra("score", 0);

            // The comment list is made visible at once, since a new evaluation means the list
            // cannot stay empty.
            llCommentList.setVisibility(View.VISIBLE);
            llNocomment.setVisibility(View.GONE);
            // The part of SPConfig.avatar after its host is a relative path like the server's; an
            // empty avatar stays empty.
            String avatar = SPConfig.avatar.replaceFirst("^https?://[^/]+", "");
            // Inserting at index 0 puts the user's own evaluation first, ahead of the server's
            // entries.
            evaluation_list.add(0, new TeacherDetailBean.EvaluationListBean(c_time, score, content, replayId, new TeacherDetailBean.EvaluationListBean.UserBean(SPConfig.nickname, avatar)));
            evaluation_count++;
            if (evaluation_list.size() > 0) {
                llCommentList.setVisibility(View.VISIBLE);
                llNocomment.setVisibility(View.GONE);
                // The raised count goes with the list; a server count of 4 becomes 5 after one new
                // evaluation.
                viewComment.setData(teacherId, evaluation_count, evaluation_list);
            } else {
                llNocomment.setVisibility(View.VISIBLE);
                llCommentList.setVisibility(View.GONE);
            }
        }
    }
}
