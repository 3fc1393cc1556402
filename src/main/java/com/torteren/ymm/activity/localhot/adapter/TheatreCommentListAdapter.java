/*
 * Shows comment entries in a RecyclerView. The constructor takes its list from the base adapter's
 * getDataSet(). onCreateViewHolder inflates one comment row, and onBindViewHolder fills that row's
 * avatar, nickname, time and text from the entry at the given position. The context is used only
 * for inflating rows and loading images.
 */
package com.torteren.ymm.activity.localhot.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.bean.TheatreCommentBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class TheatreCommentListAdapter extends BaseAdapter {

    private Context context;
    private List<TheatreCommentBean> list = new ArrayList<>();

    public TheatreCommentListAdapter(Context context) {
        this.context = context;
        // Replaces the empty list made by the field initializer, so the entries bound later are
        // whatever getDataSet() returns at construction time.
        list = getDataSet();
    }


    /**
     * 创建view
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while leaving the attaching itself to the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_theatre_comment_list, parent, false));
    }

    /**
     * 绑定
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof check passes over any holder type this adapter did not create and leaves
        // it untouched.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myHolder = (MyViewHolder) holder;
            final TheatreCommentBean bean = list.get(position);
            // The avatar path of the comment's user is appended to a fixed media host prefix to
            // form the image address, and the final 0 is handed to GlideImgManager as is.
            GlideImgManager.glideLoader(context, "http://media.example" + bean.getUser().getAvatar(), myHolder.iv, 0);
            myHolder.tv_user.setText(bean.getUser().getNickname());
            myHolder.tv_date.setText(bean.getC_time());
            myHolder.tv_content.setText(bean.getContent());
        }
    }

    /**
     * 内部类HoldView
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_content;
        private RoundedImageView iv;
        private TextView tv_user;
        private TextView tv_date;
        private TextView tv_content;

        MyViewHolder(View view) {
            super(view);
            rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            iv = (RoundedImageView) view.findViewById(R.id.iv);
            tv_user = (TextView) view.findViewById(R.id.tv_user);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
