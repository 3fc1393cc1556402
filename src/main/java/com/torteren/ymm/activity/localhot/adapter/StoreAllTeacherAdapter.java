/*
 * Lists a store's teachers as RecyclerView rows with an avatar, name, description and a label
 * built from the teacher's category names plus years of teaching. Tapping a row opens the teacher
 * detail screen. The adapter holds the caller's list by reference. Changes the caller makes to
 * that list appear only after the caller notifies this adapter.
 */
package com.torteren.ymm.activity.localhot.adapter;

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
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.teacher.TeacherDetailActivity;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.List;

public class StoreAllTeacherAdapter extends RecyclerView.Adapter<StoreAllTeacherAdapter.MyViewHolder> {
    private List<StoreDetailBean.TeacherListBean> list;
    private Context context;
    /**
     * The caller's list reference is stored, not copied, and it must be non-null because
     * getItemCount calls size on it.
     */
    public StoreAllTeacherAdapter(Context context, List<StoreDetailBean.TeacherListBean> list){
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public StoreAllTeacherAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_store_all_techer, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreAllTeacherAdapter.MyViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture this row's teacher.
        final StoreDetailBean.TeacherListBean teacherListBean = list.get(position);
        holder.tv_user.setText(teacherListBean.getName());
        // The avatar path is appended to a fixed base URL, and 0 is passed on to the image loader.
        GlideImgManager.glideLoader(context, "http://web.example" + teacherListBean.getAvatar(), holder.iv, 0);
        // Builds the label: each category name is followed by "|", then the years and the 年教龄
        // suffix are added. For example, categories Ballet and Jazz with 5 years give
        // "Ballet|Jazz|5年教龄". With no categories the label is just "5年教龄".
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < teacherListBean.getCate_list().size(); i++){
            StoreDetailBean.TeacherListBean.CateListBean cateListBean =teacherListBean.getCate_list().get(i);
            builder.append(cateListBean.getName());
            builder.append("|");
        }
        holder.tv_label.setText(builder.toString() + teacherListBean.getTeaching_years() + "年教龄");
        holder.tv_content.setText(teacherListBean.getDesc());
        // The listener is set again on every bind, so a recycled row opens the teacher now shown
        // in it.
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherDetailActivity.class);
                // The teacher id is sent under the key "id".
                intent.putExtra("id", teacherListBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv;
        private TextView tv_user;
        private TextView tv_detail;
        private TextView tv_label;
        private TextView tv_content;
        private RelativeLayout rl_content;
        MyViewHolder(View view){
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
