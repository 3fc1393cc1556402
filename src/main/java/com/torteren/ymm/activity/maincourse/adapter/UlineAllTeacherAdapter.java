/*
 * Lists the teachers of an offline store in a RecyclerView, each row showing the name, avatar, a
 * category and teaching years label, and a description. The label joins each category name with a
 * trailing "|" before the years and a fixed suffix. Tapping a row opens the teacher detail screen
 * for that teacher's id. It binds the same layout and fields as the online teacher list, but uses
 * the offline detail bean's teacher type.
 */
package com.torteren.ymm.activity.maincourse.adapter;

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
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.activity.teacher.TeacherDetailActivity;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.List;

public class UlineAllTeacherAdapter extends RecyclerView.Adapter<UlineAllTeacherAdapter.MyViewHolder> {
    private Context context;
    /**
     * Kept as passed to the constructor. getItemCount reads its size, so it must not be null.
     */
    private List<UlineCourseDetailBean.TeacherListBean> list;

    public UlineAllTeacherAdapter(Context context, List<UlineCourseDetailBean.TeacherListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_store_all_techer, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Final so the click listener below can capture it; every rebind installs a fresh listener
        // for the new teacher.
        final UlineCourseDetailBean.TeacherListBean bean = list.get(position);
        holder.tv_user.setText(bean.getName());
        GlideImgManager.glideLoader(context, "http://web.course-app.example" + bean.getAvatar(), holder.iv, 0);
        // Categories X, Y and Z with 10 years become "X|Y|Z|10年教龄". The "|" follows each name,
        // including the last, and an empty category list leaves only "10年教龄".
        StringBuilder builder = new StringBuilder();
        // getCate_list() must return a non-null list, since size() is read on each iteration.
        for (int i = 0; i < bean.getCate_list().size(); i++) {
            builder.append(bean.getCate_list().get(i).getName());
            builder.append("|");
        }
        holder.tv_label.setText(builder.toString() + bean.getTeaching_years() + "年教龄");
        holder.tv_content.setText(bean.getDesc());
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,TeacherDetailActivity.class);
                intent.putExtra("id",bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the held list directly, so it grows or shrinks with whatever the caller does to
        // that list.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_content;
        private RoundedImageView iv;
        private TextView tv_user, tv_detail, tv_label, tv_content;

        MyViewHolder(View view) {
            super(view);
            rl_content = view.findViewById(R.id.rl_content);
            iv = view.findViewById(R.id.iv);
            tv_user = view.findViewById(R.id.tv_user);
            tv_detail = view.findViewById(R.id.tv_detail);
            tv_label = view.findViewById(R.id.tv_label);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
