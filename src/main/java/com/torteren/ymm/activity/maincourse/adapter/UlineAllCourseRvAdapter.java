/*
 * Shows the courses of an offline store in a RecyclerView, with cover, title, price from the
 * lowest price, sales count and a course advantage label. Tapping a row opens the offline course
 * detail screen with the course id. The list starts empty and is filled by the caller through
 * clear and addAll. Neither method notifies the adapter, so the caller has to trigger a refresh
 * after changing the data.
 */
package com.torteren.ymm.activity.maincourse.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.UlineCourseDetailActivity;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class UlineAllCourseRvAdapter extends RecyclerView.Adapter<UlineAllCourseRvAdapter.AllCourseViewHolder> {
    private Context context;
    /**
     * Created empty in the constructor and only changed in place by clear and addAll. Passed-in
     * lists are appended, never stored.
     */
    private List<UlineCourseDetailBean.StoreCourseListBean> list;

    public UlineAllCourseRvAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void clear() {
        // The list is set in the constructor, so this check only matters if that changes.
        if (list != null) {
            list.clear();
        }
    }

    public void addAll(List<UlineCourseDetailBean.StoreCourseListBean> list) {
        // Appends after any existing items, so a page-by-page load keeps earlier rows unless clear
        // runs first. The argument must not be null.
        this.list.addAll(list);
    }

    @NonNull
    @Override
    public AllCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_all_course_rv_item, parent, false);
        return new AllCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllCourseViewHolder holder, int position) {
        // Final so the click listener below can read the id when the row is tapped.
        final UlineCourseDetailBean.StoreCourseListBean bean = list.get(position);
        GlideImgManager.glideLoader(context, "http://web.course-app.example" + bean.getCover(), holder.iv, 5);
        holder.tv_title.setText(bean.getName());
        // The lowest price is shown after a yuan sign, for example ¥99 for a minimum price of 99.
        holder.tv_price.setText("¥" + bean.getMin_price());
        // The sales count follows the fixed prefix 已售.
        holder.tv_sold.setText("已售" + bean.getSales());
        holder.tv_label.setText(bean.getCourse_advantage());
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,UlineCourseDetailActivity.class);
                intent.putExtra("id",bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Tracks the internal list, which never becomes null after construction.
        return list.size();
    }

    class AllCourseViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tv_title, tv_price, tv_label, tv_sold;
        private RelativeLayout rl_content;

        AllCourseViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            tv_title = view.findViewById(R.id.tv_title);
            tv_price = view.findViewById(R.id.tv_price);
            tv_label = view.findViewById(R.id.tv_label);
            tv_sold = view.findViewById(R.id.tv_sold);
            rl_content = view.findViewById(R.id.rl_content);
        }
    }
}
