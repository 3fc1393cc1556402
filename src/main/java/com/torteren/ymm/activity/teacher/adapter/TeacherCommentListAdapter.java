/*
 * Shows a list of teacher comments and opens a comment's detail screen on tap. The backing list is
 * whatever getDataSet returns, and onBindViewHolder reads it by position. Each row shows the
 * user's avatar and nickname, the time, the star score and the text.
 */
package com.torteren.ymm.activity.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.teacher.TeacherEvaluateDetailActivity;
import com.torteren.ymm.activity.teacher.bean.TeacherCommentListBean;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

public class TeacherCommentListAdapter extends BaseAdapter {
  private Context context;
  private List<TeacherCommentListBean> list = new ArrayList<>();

  public TeacherCommentListAdapter(Context context) {
    this.context = context;
    // This replaces the ArrayList created at the declaration, so the field refers to the list that
    // getDataSet returns.
    list = getDataSet();
  }

  @Override
  public
  @NonNull
  RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                             int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.adapter_comment_list_item, parent, false);
    MyViewHolder holder = new MyViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                               int position) {
    // Holders of any other type are left as they are. Only MyViewHolder rows get data.
    if (holder instanceof MyViewHolder) {
      final MyViewHolder myViewHolder = (MyViewHolder) holder;
      final TeacherCommentListBean bean = list.get(position);
      // Reads getUser twice. A comment without a user would throw here.
      GlideImgManager.glideLoader(context, "http://web.media.example" + bean.getUser().getAvatar(), myViewHolder.iv, 0);
      myViewHolder.tv_user.setText(bean.getUser().getNickname());
      myViewHolder.tv_date.setText(bean.getC_time());
      // The stored score is on a doubled scale, so 7 shows as 3.5 stars. Dividing by a float
      // lets odd scores keep their half star.
      myViewHolder.rating_bar.setStar(bean.getScore() / 2f);
      myViewHolder.tv_content.setText(bean.getContent());
      // A tap opens TeacherEvaluateDetailActivity for this comment, passing its id under "id".
      myViewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(context, TeacherEvaluateDetailActivity.class);
          intent.putExtra("id", bean.getId());
          context.startActivity(intent);
        }
      });
    }
  }

  /**
   * Caches the row's views once, so binding only sets their content.
   */
  class MyViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout rl_content;
    private RoundedImageView iv;
    private TextView tv_user, tv_date;
    private CustomRatingBar rating_bar;
    private TextView tv_content;

    MyViewHolder(View itemView) {
      super(itemView);
      rl_content = itemView.findViewById(R.id.rl_content);
      iv = itemView.findViewById(R.id.iv);
      tv_user = itemView.findViewById(R.id.tv_user);
      tv_date = itemView.findViewById(R.id.tv_date);
      rating_bar = itemView.findViewById(R.id.rating_bar);
      tv_content = itemView.findViewById(R.id.tv_content);
    }
  }
}
