/*
 * Lists local videos as thumbnails with a formatted duration, and a tap opens
 * LocalPreviewVideoActivity for that file. Callers fill the list with clear and addAll. Neither
 * method notifies the RecyclerView, so the caller has to do that after changing the data. Binding
 * reads each LocalVideoBean's bitmap, duration and path.
 */
package com.torteren.ymm.activity.mainhome.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.LocalPreviewVideoActivity;
import com.torteren.ymm.activity.mainhome.bean.LocalVideoBean;
import com.torteren.ymm.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoListAdapter extends RecyclerView.Adapter<LocalVideoListAdapter.MyViewHolder> {

    /**
     * Created in the constructor and never reassigned, so it is never null here.
     */
    private List<LocalVideoBean> list;
    private Context context;


    public LocalVideoListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Empties the data only. The RecyclerView keeps showing old rows until the caller calls a
     * notify method.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Appends after the existing items. A null argument makes ArrayList.addAll throw a
     * NullPointerException.
     */
    public void addAll(List<LocalVideoBean> list) {
        this.list.addAll(list);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_local_video_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        LocalVideoBean bean = list.get(position);
        long duration = bean.getDuration();
        // The thumbnail is the Bitmap the bean already holds, so nothing is loaded or decoded
        // during binding.
        holder.iv.setImageBitmap(bean.getBitmap());
        // The duration, not a title, goes into the title view after DateUtil.timeParse formats it.
        holder.tv_title.setText(DateUtil.timeParse(duration));

        // The listener captures this row's bean, so the file path is fixed when the row is bound.
        holder.iv.setOnClickListener(view -> {
            Intent intent = new Intent(context, LocalPreviewVideoActivity.class);
            Log.i("tag","path = " + bean.getPath());
            intent.putExtra("path", bean.getPath());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView iv;
        private TextView tv_title;

        MyViewHolder(View view) {
            super(view);
            iv = (RoundedImageView) view.findViewById(R.id.iv);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
