/*
 * Shows a store's detail page built from one StoreDetailBean. initView reads the store id from the
 * intent and creates a StoreDetailPresenter once, passing this activity as its
 * IStoreDetailActivity. loadShowing, loadDismiss and setData are the calls that interface gives
 * the presenter. setData splits the bean across the header, data, course, video, teacher and
 * comment section views. onDestroy closes the dialog and passes destruction on to the head view
 * and the presenter.
 */
package com.torteren.ymm.activity.localhot;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.localhot.interfaces.IStoreDetailActivity;
import com.torteren.ymm.activity.localhot.presenter.StoreDetailPresenter;
import com.torteren.ymm.activity.localhot.view.StoreAndUlineDetailCourseView;
import com.torteren.ymm.activity.localhot.view.StoreDetailCommentView;
import com.torteren.ymm.activity.localhot.view.StoreDetailFamousTroopsView;
import com.torteren.ymm.activity.localhot.view.StoreDetailHeadDataView;
import com.torteren.ymm.activity.localhot.view.StoreDetailHeadView;
import com.torteren.ymm.activity.localhot.view.StoreDetailVideoView;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.Config;

import java.util.List;

//店铺详情
public class StoreDetailActivity extends BaseActvity implements IStoreDetailActivity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.view_head)
    StoreDetailHeadView viewHead;
    @BindView(R.id.view_head_data)
    StoreDetailHeadDataView viewHeadData;
    @BindView(R.id.view_course)
    StoreAndUlineDetailCourseView viewCourse;
    @BindView(R.id.view_video)
    StoreDetailVideoView viewVideo;
    @BindView(R.id.view_famous_troops)
    StoreDetailFamousTroopsView viewFamousTroops;
    @BindView(R.id.view_comment)
    StoreDetailCommentView viewComment;
    @BindView(R.id.ll_nocomment)
    LinearLayout llNoComment;

    private StoreDetailPresenter presenter;
    private Context context;
    private int stordId;


    //加载中...
    private Dialog loadDialog;

    @Override
    public void initView() {
        context = this;
        // Read under the key "id" here, not "stord_id" as in the comment list. A missing extra
        // gives 0.
        stordId = getIntent().getIntExtra("id", 0);
        loadDialog = Config.getLoading(context);

        // The null check keeps a repeated initView from making a second presenter.
        if (presenter == null) {
            presenter = new StoreDetailPresenter(context, this, stordId);
        }
    }

    @Override
    public void initData() {
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvIncludeTitle.setText("店铺详情");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_detail;
    }


    /**
     * Both dialog methods check isShowing first, so repeated calls do nothing extra.
     */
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
    public void setData(StoreDetailBean response) {
        viewHead.setData(response.getBanner_list());
        viewHeadData.setData(this,response);
        viewCourse.setStoreData(response);
        // The video and teacher sections also get the store id alongside their lists.
        viewVideo.setData(response.getOnline_list(), stordId);
        viewFamousTroops.setData(response.getTeacher_list(), stordId);

        List<StoreDetailBean.EvaluationListBean> evaluation_list = response.getEvaluation_list();

        // Comments show only when the list has at least one entry. A null or empty list shows the
        // no-comment layout instead, and the two views are always toggled as a pair.
        if (evaluation_list != null && evaluation_list.size() > 0) {
            llNoComment.setVisibility(View.GONE);
            viewComment.setVisibility(View.VISIBLE);
            viewComment.setStoreCommentData(stordId, response.getEvaluation_count(), evaluation_list);
        } else {
            llNoComment.setVisibility(View.VISIBLE);
            viewComment.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog left showing when its activity is destroyed leaks its window, so it is closed
        // first.
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        viewHead.onDestroy();
        presenter.onDestroy();
    }

}
