/*
 * Lists lessons as expandable rows. Each row shows the lesson name and a nested list of its
 * classes, driven by a new CatalogItemAdapter. The index in opened marks the one expanded row, if
 * any. Tapping the open row collapses it. Tapping another row collapses the old one, expands the
 * new one and reports the nested list and position to the listener. addAll and clear do not
 * notify, so the caller must refresh the adapter after changing its data.
 */
package com.torteren.ymm.activity.video.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.bean.OnlineCourseDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder> {

    private Context context;
    private List<OnlineCourseDetailBean.LessonListBean> list;
    /**
     * This field is overwritten on every bind, so it only ever holds the layout manager of the
     * last bound row.
     */
    private GridLayoutManager lm;

    public CatalogAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void addAll(List<OnlineCourseDetailBean.LessonListBean> l) {
        list.addAll(l);
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    @NonNull
    @Override
    public CatalogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CatalogViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_online_catalog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogViewHolder holder, int position) {
        holder.tv_title.setText(list.get(position).getName());

        // A fresh single-column vertical layout and child adapter are built on each bind, because
        // a recycled holder may now show a different lesson.
        lm = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
        holder.rv.setLayoutManager(lm);
        CatalogItemAdapter adapter = new CatalogItemAdapter(context);
        adapter.addList(position, list.get(position).getClass_list());
        holder.rv.setAdapter(adapter);
        // With nested scrolling off, the inner list does not scroll on its own and moves with the
        // outer list.
        holder.rv.setNestedScrollingEnabled(false);
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * -1 means no lesson is expanded.
     */
    private int opened = -1;

    class CatalogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_title;
        private RecyclerView rv;
        private ImageView iv;

        CatalogViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            rv = itemView.findViewById(R.id.rv);
            iv = itemView.findViewById(R.id.iv);

            itemView.setOnClickListener(this);

        }

        /**
         * The row whose position equals opened shows its classes with the down icon. Every other
         * row hides them and shows the right icon.
         */
        void bind(int position) {
            if (position == opened) {
                rv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.ic_chapter_down);
            } else {
                rv.setVisibility(View.GONE);
                iv.setImageResource(R.mipmap.ic_chapter_right);
            }
        }

        @Override
        public void onClick(View v) {

            // With opened at 2, tapping row 2 sets it to -1 and rebinds row 2 collapsed. Tapping
            // row 5 instead sets opened to 5 and rebinds rows 2 and 5.
            if (opened == getLayoutPosition()) {
                opened = -1;
                notifyItemChanged(getLayoutPosition());
            } else {
                int oldOpened = opened;
                opened = getLayoutPosition();
                notifyItemChanged(oldOpened);
                if (listener!=null){
                    // The listener runs before the newly opened row is rebound, and it receives
                    // this holder's nested RecyclerView.
                    listener.onItemClick(rv,getLayoutPosition());
                }
                notifyItemChanged(opened);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView rv,int position);
    }
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
