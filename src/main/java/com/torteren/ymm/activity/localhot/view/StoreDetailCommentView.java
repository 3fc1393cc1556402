/*
 * Shows the review section of a store or offline-course detail page: a review count, up to two
 * review rows with avatar, nickname, time, star rating and text, a row of tags, and an entry into
 * the full review list. init inflates the layout, caches every child, binds one TagAdapter to the
 * shared tagList and hides the view; either setter shows it and fills the rows. Tapping a review
 * row opens EvaluateDetailActivity with that review's id. Only setStoreCommentData fills tagList,
 * so the offline path shows whatever tags the list already holds, none by default.
 */
package com.torteren.ymm.activity.localhot.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreCommentListActivity;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.maincourse.UlineCommentListActivity;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.activity.mainmy.activity.EvaluateDetailActivity;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailCommentView extends FrameLayout {
    private ImageView iv1, iv2;
    private CustomRatingBar rating_bar1, rating_bar2;
    private TextView tv_user1, tv_user2;
    private TextView tv_count;
    private TextView tv_date1, tv_date2;
    private TextView tv_content1, tv_content2;
    private TagFlowLayout tfl;
    private Context context;
    /**
     * Backing list of the tag adapter, shared with it as the same instance, so it is cleared and
     * refilled in place rather than reassigned, with the adapter notified afterwards.
     */
    private List<String> tagList = new ArrayList<>();
    private TagAdapter adapter;
    private RelativeLayout rl_content1, rl_content2;
    private LinearLayout ll_business_comment;
    private LinearLayout ll_whole_comment;

    public StoreDetailCommentView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public StoreDetailCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_store_detail_comment, this);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        tv_count = findViewById(R.id.tv_count);
        tv_user1 = findViewById(R.id.tv_user1);
        tv_user2 = findViewById(R.id.tv_user2);
        tv_date1 = findViewById(R.id.tv_date1);
        tv_date2 = findViewById(R.id.tv_date2);
        tv_content1 = findViewById(R.id.tv_content1);
        tv_content2 = findViewById(R.id.tv_content2);
        tfl = findViewById(R.id.tfl);
        rating_bar1 = findViewById(R.id.rating_bar1);
        rating_bar2 = findViewById(R.id.rating_bar2);
        rl_content1 = findViewById(R.id.rl_content1);
        rl_content2 = findViewById(R.id.rl_content2);
        ll_business_comment = findViewById(R.id.ll_business_comment);
        ll_whole_comment = findViewById(R.id.ll_whole_comment);

        // Created once over tagList; later changes to tagList reach the screen only through
        // adapter.notifyDataChanged().
        adapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with tfl as parent but not attached, so TagFlowLayout adds the view
                // itself using the tag layout's params.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_store_detail_comment_tag, tfl, false);
                tv.setText(s);
                return tv;
            }
        };
        tfl.setAdapter(adapter);
        tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped tag's text is shown as a short toast; an empty string shows nothing.
                String msg = String.valueOf(tagList.get(position));
                if (TextUtils.isEmpty(msg)) return false;
                ToastUtils.showShort(context, msg);
                return false;
            }
        });

        // Hidden until a setter is called, so no empty section shows before data loads.
        setVisibility(GONE);
    }

    /**
     * The tag labels are fixed text, not taken from the arguments, and they replace the contents
     * of tagList on every call. evaluationList must not be null, and only its first two reviews are
     * shown.
     */
    public void setStoreCommentData(int storeId, int evaluateCount, final List<StoreDetailBean.EvaluationListBean> evaluationList) {
        tagList.clear();
        tagList.add("老师超赞(4000)");
        tagList.add("体验课(361)");
        tagList.add("环境好(274)");
        tagList.add("课程很赞(498)");
        tagList.add("正式课(94)");
        tagList.add("学习中(87)");
        // Rebuilds the tag views after the in-place refill above.
        adapter.notifyDataChanged();

        setVisibility(VISIBLE);

        // The count comes from evaluateCount, not from the list, so e.g. 12 shows "(12)" above at
        // most two review rows.
        tv_count.setText("(" + evaluateCount + ")");

        // An empty list makes neither row visible here, and rl_content2 becomes visible only when
        // a second review exists; this method never hides a row that an earlier call showed.
        if (evaluationList.size() > 0) {//代表有评论
            final StoreDetailBean.EvaluationListBean item1 = evaluationList.get(0);

            rl_content1.setVisibility(VISIBLE);
            // getUser() is not null-checked, so a review without a user throws here.
            GlideImgManager.glideLoader(context, "http://cdn.example" + item1.getUser().getAvatar(), iv1, 0);
            tv_user1.setText(item1.getUser().getNickname());
            tv_date1.setText(item1.getC_time());
            // Scores are halved for the star bar, so a score of 8 shows 4 stars and a score of 7
            // shows 3.5.
            rating_bar1.setStar(item1.getScore() / 2f);
            tv_content1.setText(item1.getContent());

            // Captures item1, so the row keeps opening this review until a later call sets a new
            // listener.
            rl_content1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, EvaluateDetailActivity.class);
                    intent.putExtra("id", item1.getId());
                    context.startActivity(intent);
                }
            });

            if (evaluationList.size() > 1) {
                rl_content2.setVisibility(VISIBLE);
                final StoreDetailBean.EvaluationListBean item2 = evaluationList.get(1);

                GlideImgManager.glideLoader(context, "http://cdn.example" + item2.getUser().getAvatar(), iv2, 0);
                tv_user2.setText(item2.getUser().getNickname());
                tv_date2.setText(item2.getC_time());
                rating_bar2.setStar(item2.getScore() / 2f);
                tv_content2.setText(item2.getContent());

                rl_content2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, EvaluateDetailActivity.class);
                        intent.putExtra("id", item2.getId());
                        context.startActivity(intent);
                    }
                });
            }
        }

        ll_whole_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StoreCommentListActivity.class);
                // The store id goes under the key spelled "stord_id", so whatever reads this extra
                // has to use that exact spelling.
                intent.putExtra("stord_id", storeId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Fills the rows the same way as setStoreCommentData for offline-course reviews, but leaves
     * tagList untouched, and the whole-review entry opens UlineCommentListActivity with the course
     * id under "id".
     */
    public void setUlineCommentData(final int offlineId, int commentCount, final List<UlineCourseDetailBean.EvaluationListBean> evaluationList) {
        setVisibility(VISIBLE);

        tv_count.setText("(" + commentCount + ")");

        // Same rules as the store path: an empty list adds no rows, only the first two reviews are
        // read, and the list itself must not be null.
        if (evaluationList.size() > 0) {//代表有评论
            final UlineCourseDetailBean.EvaluationListBean item1 = evaluationList.get(0);

            rl_content1.setVisibility(VISIBLE);
            GlideImgManager.glideLoader(context, "http://cdn.example" + item1.getUser().getAvatar(), iv1, 0);
            tv_user1.setText(item1.getUser().getNickname());
            tv_date1.setText(item1.getC_time());
            rating_bar1.setStar(item1.getScore() / 2f);
            tv_content1.setText(item1.getContent());
            rl_content1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, EvaluateDetailActivity.class);
                    intent.putExtra("id", item1.getId());
                    context.startActivity(intent);
                }
            });

            if (evaluationList.size() > 1) {
                rl_content2.setVisibility(VISIBLE);
                final UlineCourseDetailBean.EvaluationListBean item2 = evaluationList.get(1);

                GlideImgManager.glideLoader(context, "http://cdn.example" + item2.getUser().getAvatar(), iv2, 0);
                tv_user2.setText(item2.getUser().getNickname());
                tv_date2.setText(item2.getC_time());
                rating_bar2.setStar(item2.getScore() / 2f);
                tv_content2.setText(item2.getContent());
                rl_content2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, EvaluateDetailActivity.class);
                        intent.putExtra("id", item2.getId());
                        context.startActivity(intent);
                    }
                });
            }
        }

        ll_whole_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UlineCommentListActivity.class);
                intent.putExtra("id", offlineId);
                context.startActivity(intent);
            }
        });
    }

}
