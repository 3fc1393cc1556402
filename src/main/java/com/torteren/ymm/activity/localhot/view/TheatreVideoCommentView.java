/*
 * Shows a preview of a video's comments on the theatre detail page. The view inflates its layout
 * into itself and stays hidden until setCommentData supplies data. setCommentData shows the total
 * count and fills up to two comment rows from the head of the list. It reveals a link to the full
 * list only when more than two comments were passed in, and tapping that link opens
 * TheatreCommentListActivity for the given id.
 */
package com.torteren.ymm.activity.localhot.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.TheatreCommentListActivity;
import com.torteren.ymm.activity.localhot.bean.TheatreCommentBean;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.List;

/**
 * @desc    描述：剧场页面视频详情中评论部分的view类
 */

public class TheatreVideoCommentView extends FrameLayout {
    private Context context;
    private RoundedImageView iv1;
    private RoundedImageView iv2;
    private TextView tv_count;
    private TextView tv_user1;
    private TextView tv_user2;
    private TextView tv_date1;
    private TextView tv_date2;
    private TextView tv_content1;
    private TextView tv_content2;
    private RelativeLayout rl_content1;
    private RelativeLayout rl_content2;
    private LinearLayout ll_whole_comment;

    public TheatreVideoCommentView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TheatreVideoCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // Passing this as the root attaches the layout directly to the view, so the findViewById
        // calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_theatre_video_comment, this);
        iv1 = (RoundedImageView) findViewById(R.id.iv1);
        iv2 = (RoundedImageView) findViewById(R.id.iv2);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_user1 = (TextView) findViewById(R.id.tv_user1);
        tv_user2 = (TextView) findViewById(R.id.tv_user2);
        tv_date1 = (TextView) findViewById(R.id.tv_date1);
        tv_date2 = (TextView) findViewById(R.id.tv_date2);
        tv_content1 = (TextView) findViewById(R.id.tv_content1);
        tv_content2 = (TextView) findViewById(R.id.tv_content2);
        rl_content1 = (RelativeLayout) findViewById(R.id.rl_content1);
        rl_content2 = (RelativeLayout) findViewById(R.id.rl_content2);
        ll_whole_comment = (LinearLayout) findViewById(R.id.ll_whole_comment);
        // The block stays hidden until setCommentData is called, so a page that never receives
        // comment data shows none of it.
        setVisibility(GONE);
    }

    /**
     * 设置评论视图中的数据
     */
    public void setCommentData(final int id, int totalcount, List<TheatreCommentBean> commentList) {
        setVisibility(VISIBLE);
        // A total of 12 is shown as "(12)". The count comes from the caller and may be larger than
        // the list passed in.
        tv_count.setText("(" + totalcount + ")");
        // commentList must not be null, since size() is called on it.
        int size = commentList.size();
        // The second row and the link are hidden before filling, so a repeated call with fewer
        // comments leaves no earlier second row or link showing.
        rl_content2.setVisibility(GONE);
        ll_whole_comment.setVisibility(GONE);
        if(size > 0) {
            TheatreCommentBean commentBean = commentList.get(0);
            rl_content1.setVisibility(VISIBLE);
            // Each comment's user must be non-null, because getUser() is dereferenced directly;
            // the avatar path is appended to a fixed host prefix.
            GlideImgManager.glideLoader(context, "http://web.app-host.example" + commentBean.getUser().getAvatar(), iv1, 0);
            tv_user1.setText(commentBean.getUser().getNickname());
            tv_date1.setText(commentBean.getC_time());
            tv_content1.setText(commentBean.getContent());
            if(size > 1) {
                rl_content2.setVisibility(VISIBLE);
                TheatreCommentBean commentBean2 = commentList.get(1);
                GlideImgManager.glideLoader(context, "http://web.app-host.example" + commentBean2.getUser().getAvatar(), iv2, 0);
                tv_user2.setText(commentBean2.getUser().getNickname());
                tv_date2.setText(commentBean2.getC_time());
                tv_content2.setText(commentBean2.getContent());
                // With three or more comments, for example size 3, both rows are filled and the
                // link appears; with size 2 the link stays hidden.
                if(size > 2) {
                    ll_whole_comment.setVisibility(VISIBLE);
                }
            }
        }
        // The listener is set on every call and captures the latest id, but it can only be tapped
        // while the link is visible.
        ll_whole_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TheatreCommentListActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
    }
}
