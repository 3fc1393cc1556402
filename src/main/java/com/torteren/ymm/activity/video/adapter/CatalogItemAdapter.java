/*
 * Lists the classes of one lesson. Tapping a class name posts a CatalogMessageBean on the default
 * EventBus carrying the lesson index, the class index and that class's video_LD, video_id and
 * look_length values. addList supplies both the list and the lesson index, and it must be called
 * before the list is laid out, since getItemCount reads the list.
 */
package com.torteren.ymm.activity.video.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.bean.OnlineCourseDetailBean;
import com.torteren.ymm.activity.video.bean.CatalogMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CatalogItemAdapter extends RecyclerView.Adapter<CatalogItemAdapter.CatalogItemViewHolder> {

    private Context context;
    private List<OnlineCourseDetailBean.LessonListBean.ClassListBean> list;
    private int lessonPos;

    public CatalogItemAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * The given list reference replaces the current one. pos is kept so that every event from this
     * adapter names its lesson.
     */
    public void addList(int pos, List<OnlineCourseDetailBean.LessonListBean.ClassListBean> l) {
        lessonPos=pos;
        list=l;
    }

    @NonNull
    @Override
    public CatalogItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CatalogItemViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_online_catalog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogItemViewHolder holder, int position) {
        holder.tv.setText(list.get(position).getName());

        // The listener is set again on each bind and captures the position and list at that
        // moment.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers registered on the default bus receive the lesson index, the class
                // index and the class's video fields.
                EventBus.getDefault().post(new CatalogMessageBean(lessonPos,position,list.get(position).getVideo_LD(),list.get(position).getVideo_id(),list.get(position).getLook_length()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CatalogItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        CatalogItemViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
