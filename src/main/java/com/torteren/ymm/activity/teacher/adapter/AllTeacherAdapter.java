/*
 * Shows one row per teacher and opens that teacher's detail screen on tap. The list starts empty
 * and is filled through clear and addAll, neither of which calls any notify method itself.
 * onBindViewHolder builds the row text from the bean's categories, teaching years and description.
 * It loads the avatar from a fixed host plus the bean's path.
 */
package com.torteren.ymm.activity.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.teacher.TeacherDetailActivity;
import com.torteren.ymm.activity.teacher.bean.AllTecherBean;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class AllTeacherAdapter extends RecyclerView.Adapter<AllTeacherAdapter.MyViewHolder> {
  private Context context;
  private List<AllTecherBean> list;

  public AllTeacherAdapter(Context context) {
    this.context = context;
    list = new ArrayList<>();
  }

  public void clear() {
    // The list is always set in the constructor, so this clears the same list that getItemCount
    // and binding read.
    if (list != null) {
      list.clear();
    }
  }

  public void addAll(List<AllTecherBean> mlist) {
    // Appends in order and keeps duplicates. A null argument throws.
    list.addAll(mlist);
  }

  @Override
  public
  @NonNull
  MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Passing parent with false gives the row the parent's layout params without attaching it,
    // which RecyclerView does itself.
    View view = LayoutInflater.from(context).inflate(R.layout.adapter_all_techer, parent, false);
    MyViewHolder holder = new MyViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
    final AllTecherBean bean = list.get(position);
    // The avatar path is appended directly to a fixed host, so it must begin with the separator
    // the URL needs.
    GlideImgManager.glideLoader(context, "http://web.media.example" + bean.getTeacher_avatar(), holder.iv, 0);
    holder.tv_user.setText(bean.getTeacher_name());
    List<AllTecherBean.CateListBean> cateListBeanList = bean.getCate_list();
    StringBuilder sbLabel = new StringBuilder();
    StringBuilder sbRecommend = new StringBuilder();
    // With categories A and B, the label becomes "A|B|" followed by the years, and the
    // recommendation becomes "AB" with no separator. An empty list leaves only the years, and a
    // null list throws.
    for (int i = 0; i < cateListBeanList.size(); i++) {
      sbLabel.append(cateListBeanList.get(i).getName()).append("|");
      sbRecommend.append(cateListBeanList.get(i).getName());
    }
    holder.tv_label.setText(sbLabel.toString() + bean.getTeacher_teaching_years() + "年教龄");
    holder.tv_content.setText(bean.getDesc());
    holder.tv_recommend_study.setText("推荐学习:和" + bean.getTeacher_name() + "一起探索" + sbRecommend.toString());
    // The listener captures the final bean, so a tap opens the detail screen for the teacher bound
    // at that moment, passing the id under "id".
    holder.ll_content.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, TeacherDetailActivity.class);
        intent.putExtra("id", bean.getTeacher_id());
        context.startActivity(intent);
      }
    });
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  /**
   * Looks up the row's views once per holder, so binding only sets their content.
   */
  class MyViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout ll_content;
    private RoundedImageView iv;
    private TextView tv_user, tv_label, tv_content, tv_recommend_study;

    MyViewHolder(View itemView) {
      super(itemView);
      ll_content = itemView.findViewById(R.id.ll_content);
      iv = itemView.findViewById(R.id.iv);
      tv_user = itemView.findViewById(R.id.tv_user);
      tv_label = itemView.findViewById(R.id.tv_label);
      tv_content = itemView.findViewById(R.id.tv_content);
      tv_recommend_study = itemView.findViewById(R.id.tv_recommend_study);
    }
  }
}
