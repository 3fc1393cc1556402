/*
 * Shows a preview of a course's evaluations: the total count, up to two evaluation cards and a row
 * leading to the full list. setCommentData must be called before the first onCreateView, which
 * reads courseId and bean only once, while it builds and caches the view. Each card opens
 * EvaluateDetailActivity with that evaluation's id, and the whole-comment row opens
 * OnlineCommentListActivity with the course id. With an empty evaluation list, the content area is
 * hidden and the no-comment view is shown instead.
 */
package com.torteren.ymm.activity.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.OnlineCommentListActivity;
import com.torteren.ymm.activity.maincourse.bean.OnlineCourseDetailBean;
import com.torteren.ymm.activity.mainmy.activity.EvaluateDetailActivity;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class OnlineCommentFragment extends BaseFragment {


    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_business_comment)
    LinearLayout llBusinessComment;
    @BindView(R.id.tfl)
    TagFlowLayout tfl;
    @BindView(R.id.iv1)
    RoundedImageView iv1;
    @BindView(R.id.tv_user1)
    TextView tvUser1;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.rating_bar1)
    CustomRatingBar ratingBar1;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    @BindView(R.id.iv2)
    RoundedImageView iv2;
    @BindView(R.id.tv_user2)
    TextView tvUser2;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.rating_bar2)
    CustomRatingBar ratingBar2;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;

    @BindView(R.id.ll_whole_comment)
    LinearLayout llWholeComment;
    @BindView(R.id.ll_nocomment)
    LinearLayout llNoComment;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private View view;
    private Context context;
    /**
     * Passed as the "id" extra to the full comment list; it stays 0 until setCommentData is
     * called.
     */
    private int courseId;
    private OnlineCourseDetailBean bean;
    private boolean isPrepared, isShow = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and filled only once; later calls reuse the cached view as it is.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_online_comment, null);
            ButterKnife.bind(this, view);
            context = getActivity();

            isPrepared = true;//view创建完成
            lazyLoad();

            // Fills the view from whatever bean was set before this first creation.
            setMyData();
        }
        // Detaches the reused view from an earlier container, since adding a view that already has
        // a parent throws.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !isShow) {
            isShow = true;
        }
    }

    /**
     * Only stores the values; nothing on screen changes until the view is first built.
     */
    public void setCommentData(int courseId, OnlineCourseDetailBean bean) {
        this.courseId = courseId;
        this.bean = bean;
    }

    private void setMyData() {
        // With no bean, the layout keeps its inflated state, and not even the whole-comment click
        // listener is set.
        if(bean==null){
            return;
        }

        final List<OnlineCourseDetailBean.EvaluationListBean> evaluation_list = bean.getEvaluation_list();
        int size = evaluation_list.size();
        if (size > 0) {
            llContent.setVisibility(View.VISIBLE);
            llNoComment.setVisibility(View.GONE);

            // The count comes from getEvaluation_count, not from the list size, so it can read
            // "(12)" while only two entries are in the list.
            tvCount.setText("(" + bean.getEvaluation_count() + ")");

            final OnlineCourseDetailBean.EvaluationListBean evaluationListBean = evaluation_list.get(0);
            // The avatar value is appended to a fixed host prefix, so it is treated as a path on
            // that host.
            GlideImgManager.glideLoader(context, "http://web.example" + evaluationListBean.getUser().getAvatar(), iv1, 0);
            tvUser1.setText(evaluationListBean.getUser().getNickname());
            tvDate1.setText(evaluationListBean.getC_time());
            // The score is halved for the star bar; the float divisor keeps halves, so a score of
            // 8 shows 4 stars and a score of 7 shows 3.5.
            ratingBar1.setStar(evaluationListBean.getScore() / 2f);
            tvContent1.setText(evaluationListBean.getContent());

            // The listener captures the final evaluationListBean, so each card opens the detail
            // screen for its own evaluation id.
            llContent1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluateDetailActivity.class);
                    intent.putExtra("id", evaluationListBean.getId());
                    context.startActivity(intent);
                }
            });

            // With exactly one evaluation, slot 2 is hidden.
            if (size > 1) {
                // The second card is filled exactly like the first, using index 1 and the second
                // set of views.
                final OnlineCourseDetailBean.EvaluationListBean evaluationListBean1 = evaluation_list.get(1);
                GlideImgManager.glideLoader(context, "http://web.example" + evaluationListBean1.getUser().getAvatar(), iv2, 0);
                tvUser2.setText(evaluationListBean1.getUser().getNickname());
                tvDate2.setText(evaluationListBean1.getC_time());
                ratingBar2.setStar(evaluationListBean1.getScore() / 2f);
                tvContent2.setText(evaluationListBean1.getContent());

                llContent2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EvaluateDetailActivity.class);
                        intent.putExtra("id", evaluationListBean1.getId());
                        context.startActivity(intent);
                    }
                });
            } else {
                llContent2.setVisibility(View.GONE);
            }
        } else {
            // With no evaluations, the whole content block, both cards included, is hidden, and
            // the count text is left as inflated.
            llContent.setVisibility(View.GONE);
            llNoComment.setVisibility(View.VISIBLE);
        }

        // Set in both branches, so the full comment list can be opened even when no evaluations
        // are shown.
        llWholeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnlineCommentListActivity.class);
                intent.putExtra("id", courseId);
                context.startActivity(intent);
            }
        });
    }
}
