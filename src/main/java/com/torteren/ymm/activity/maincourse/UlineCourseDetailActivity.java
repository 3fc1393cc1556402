/*
 * Shows the detail screen of an offline course and the store that offers it. initView reads the
 * course id from the "id" extra and creates a UlineCourseDetailPresenter with that id and this
 * activity as its IUlineCourseDetailActivity. The interface methods loadShowing, loadDismiss and
 * setMyData are the hooks the presenter receives through that reference. setMyData fills every
 * section from one UlineCourseDetailBean and wires the click handlers for hours, map, phone,
 * teachers, buying and comments. onDestroy forwards to the presenter.
 */
package com.torteren.ymm.activity.maincourse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.BusinessInfoActivity;
import com.torteren.ymm.activity.localhot.view.StoreAndUlineDetailCourseView;
import com.torteren.ymm.activity.localhot.view.StoreDetailCommentView;
import com.torteren.ymm.activity.maincourse.adapter.BrightGvAdapter;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.activity.maincourse.interfaces.IUlineCourseDetailActivity;
import com.torteren.ymm.activity.maincourse.presenter.UlineCourseDetailPresenter;
import com.torteren.ymm.activity.maincourse.view.CourseBuyExplainView;
import com.torteren.ymm.activity.maincourse.view.CourseTeacherView;
import com.torteren.ymm.activity.maincourse.view.UnderlineHeadView;
import com.torteren.ymm.activity.maincourse.view.UnderlineMerchantView;
import com.torteren.ymm.activity.maincourse.view.UnderlinePeopleView;
import com.torteren.ymm.activity.mainhome.view.UploadWebLayout;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.DateUtil;
import com.torteren.ymm.util.TelPhoneUtil;
import com.torteren.ymm.view.CustomRatingBar;
import com.torteren.ymm.view.MapDialogFragment;
import com.torteren.ymm.view.WrapContentGridView;

import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：线下课程详情
 */

public class UlineCourseDetailActivity extends BaseActvity implements IUlineCourseDetailActivity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.gv)
    WrapContentGridView gv;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.second_rating_bar)
    CustomRatingBar secondRatingBar;
    @BindView(R.id.tv_second_count)
    TextView tvSecondCount;
    @BindView(R.id.tv_second_reserve)
    TextView tvSecondReserve;
    @BindView(R.id.tv_second_location)
    TextView tvSecondLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_second_location_explain)
    TextView tvSecondLocationExplain;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_business_hours)
    TextView tvBusinessHours;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rl_business_hours)
    RelativeLayout rlBusinessHours;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.ll_second_score)
    LinearLayout llSecondScore;
    @BindView(R.id.ll_people_contain)
    LinearLayout llPeopleContain;
    @BindView(R.id.ll_people)
    LinearLayout llPeople;
    @BindView(R.id.ll_study_contain)
    LinearLayout llStudyContain;
    @BindView(R.id.ll_study)
    LinearLayout llStudy;
    @BindView(R.id.ll_teacher_contain)
    LinearLayout llTeacherContain;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.view_buy_explain)
    CourseBuyExplainView viewBuyExplain;
    @BindView(R.id.view_comment)
    StoreDetailCommentView viewComment;
    @BindView(R.id.view_course)
    StoreAndUlineDetailCourseView viewCourse;
    @BindView(R.id.v_upload_web)
    UploadWebLayout vUploadWeb;
    @BindView(R.id.ll_nocomment)
    LinearLayout llNoComment;
    @BindView(R.id.ll_local_hot)
    LinearLayout llLocalHot;
    @BindView(R.id.view_head)
    UnderlineHeadView viewHead;
    @BindView(R.id.view_merchant)
    UnderlineMerchantView viewMerchant;
    @BindView(R.id.ll_bright)
    LinearLayout llBright;
    @BindView(R.id.tv_phone_contact)
    TextView tvPhoneContact;
    private UlineCourseDetailPresenter presenter;
    /**
     * Course id from the "id" extra, 0 when absent. It is passed to the presenter, to the order
     * screen and to the comment view.
     */
    private int offlineId;
    private MapDialogFragment mapDialogFragment;
    private Dialog loadDialog;
    private Context context;
    private TelPhoneUtil telPhoneUtil;

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(context);
        Intent intent = getIntent();
        offlineId = intent.getIntExtra("id", 0);
        // The presenter is built only once, with the id read just above.
        if (presenter == null) {
            presenter = new UlineCourseDetailPresenter(context, this, offlineId);
        }
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("线下课程详情");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_uline_course_detail;
    }

    @Override
    public void loadShowing() {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void setMyData(UlineCourseDetailBean bean) {
        viewHead.setData(bean);
        String bright = bean.getCourse_advantage();
        // The advantages arrive as one string with literal "|" separators. "a|b|c" gives three
        // grid cells. An empty string still yields one empty element, so visibility below is
        // decided on the raw string.
        String[] brights = bright.split("\\|");
        gv.setAdapter(new BrightGvAdapter(context, brights));
        llBright.setVisibility(TextUtils.isEmpty(bright) ? View.GONE : View.VISIBLE);
        final UlineCourseDetailBean.StoreBean storeBean = bean.getStore();
        tvSecondTitle.setText(storeBean.getName());
        // The star bar gets half the score: a score of 9 shows 4.5 stars, while the text beside it
        // shows the raw 9.
        secondRatingBar.setStar(storeBean.getScore() / 2.0F);
        tvSecondCount.setText(storeBean.getScore() + "");

        tvSecondLocation.setText(storeBean.getAddress());
        tvSecondLocationExplain.setText(storeBean.getAddress_before());
        tvPhone.setText(storeBean.getTel());
        final List<UlineCourseDetailBean.StoreBean.BusinessHoursBean> businessHoursList = storeBean.getBusiness_hours();
        // Every entry whose week_name equals DateUtil.getWeek() overwrites the text, so the last
        // match wins. If no entry matches, the text keeps its layout value.
        for (int i = 0; i < businessHoursList.size(); i++) {
            final UlineCourseDetailBean.StoreBean.BusinessHoursBean dateBean = businessHoursList.get(i);
            if (TextUtils.equals(dateBean.getWeek_name(), DateUtil.getWeek())) {
                tvBusinessHours.setText("营业中  " + dateBean.getStart_time() + "-" + dateBean.getEnd_time());
            }
        }
        rlBusinessHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BusinessInfoActivity.class);
                intent.putExtra("isStore", false);
                // Intent extras need a Serializable, so the list is cast; the cast only succeeds
                // if the runtime list type is serializable.
                intent.putExtra("timeList", (Serializable) businessHoursList);
                intent.putExtra("serviceList", (Serializable) storeBean.getService_list());
                context.startActivity(intent);
            }
        });
        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map fragment is created on the first click with this store's coordinates and
                // address, and later clicks reuse it.
                if (mapDialogFragment == null) {
                    mapDialogFragment = new MapDialogFragment().newInstance(storeBean.getLongitude(), storeBean.getLatitude(), storeBean.getAddress());
                }
                mapDialogFragment.show(getFragmentManager(), "");

            }
        });
        rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (telPhoneUtil == null) {
                    telPhoneUtil = new TelPhoneUtil();
                }
                // Opens the phone hint dialog for the store's number; the same dialog helper is
                // shared with the contact button below.
                telPhoneUtil.hintDialog(UlineCourseDetailActivity.this, "", storeBean.getTel());
            }
        });
        viewMerchant.setData(this, bean);
        String people = bean.getSuitable();
        String[] peoples = people.split("\\|");
        // The length check matters because split drops trailing empty strings: "|" gives zero
        // elements, so the section is hidden.
        if (!TextUtils.isEmpty(people) && peoples.length != 0) {
            llPeople.setVisibility(View.VISIBLE);
            // Old rows are removed first so a repeated setMyData call does not stack duplicates.
            llPeopleContain.removeAllViews();
            for (int i = 0; i < peoples.length; i++) {
                UnderlinePeopleView view = new UnderlinePeopleView(context);
                view.setData(peoples[i]);
                llPeopleContain.addView(view);
            }
        } else {
            llPeople.setVisibility(View.GONE);
        }

        String study = bean.getCourse_target();
        // Same "|" format and checks as the suitable-people list above.
        String[] studys = study.split("\\|");
        if (!TextUtils.isEmpty(study) && studys.length != 0) {
            llStudy.setVisibility(View.VISIBLE);
            llStudyContain.removeAllViews();
            for (int i = 0; i < studys.length; i++) {
                UnderlinePeopleView view = new UnderlinePeopleView(context);
                view.setData(studys[i]);
                llStudyContain.addView(view);
            }
        } else {
            llStudy.setVisibility(View.GONE);
        }
        final List<UlineCourseDetailBean.TeacherListBean> teacherList = bean.getTeacher_list();
        if (teacherList == null || teacherList.size() == 0) {
            llTeacher.setVisibility(View.GONE);
        } else {
            llTeacher.setVisibility(View.VISIBLE);
            llTeacherContain.removeAllViews();
            // At most two teachers are shown inline: 5 teachers give 2 views, 1 gives 1. The full
            // list goes to UlineAllTeacherActivity on click.
            int count = 2;
            if (teacherList.size() <= 2) {
                count = teacherList.size();
            }
            for (int i = 0; i < count; i++) {
                CourseTeacherView view = new CourseTeacherView(context);
                view.setData(teacherList.get(i));
                llTeacherContain.addView(view);
            }
        }
        // Registered even when the section is hidden; with a null list the extra carries null.
        llTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UlineAllTeacherActivity.class);
                intent.putExtra("list", (Serializable) teacherList);
                startActivity(intent);
            }
        });


        viewBuyExplain.setData(bean);
        viewCourse.setUlineCourseData(bean);
        vUploadWeb.initWebViewSettings(new ProgressBar(context));
        // The course description is HTML and is rendered in the web layout set up on the line
        // above.
        vUploadWeb.loadDataWithBaseURL(bean.getDescription());

        tvPhoneContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (telPhoneUtil == null) {
                    telPhoneUtil = new TelPhoneUtil();
                }
                telPhoneUtil.hintDialog(context, "", storeBean.getTel());

            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login flag the buy button sends the user to LoginActivity instead of
                // the order screen.
                if (SPConfig.isLogin) {
                    Intent intent = new Intent(context, CommitUnderlineOrderActivity.class);
                    intent.putExtra("offlineId", offlineId);
                    // The order screen gets the course id and the store list, not only the single
                    // store shown here.
                    intent.putExtra("storeList",(Serializable)bean.getStore_list());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });

        List<UlineCourseDetailBean.EvaluationListBean> commentList = bean.getEvaluation_list();
        // A null or empty list shows the "no comment" placeholder and hides the comment view.
        if (commentList == null || commentList.size() <= 0) {
            llNoComment.setVisibility(View.VISIBLE);
            viewComment.setVisibility(View.GONE);
        } else {
            llNoComment.setVisibility(View.GONE);
            viewComment.setVisibility(View.VISIBLE);
            // The total evaluation count is passed separately from the list, which holds only the
            // comments in this reply.
            viewComment.setUlineCommentData(offlineId, bean.getEvaluation_count(), commentList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initView, so this call assumes initView ran before the
        // activity is destroyed.
        presenter.onDestroy();
    }
}
