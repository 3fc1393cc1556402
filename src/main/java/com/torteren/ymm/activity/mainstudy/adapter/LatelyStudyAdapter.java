/*
 * Shows each recently studied course in a list row with its cover image, title, progress bar with
 * percent label, and last study time, and opens the course detail screen on tap. The constructor
 * takes the row list once from getDataSet(). onCreateViewHolder inflates a row into the inner
 * holder, and onBindViewHolder turns the bean's fraction and seconds timestamp into the values
 * shown.
 */
package com.torteren.ymm.activity.mainstudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainstudy.bean.LatelyStudyBean;
import com.torteren.ymm.activity.video.OnlineCourseDetailActivity;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LatelyStudyAdapter extends BaseAdapter {

    private Context context;
    private List<LatelyStudyBean> list=new ArrayList<>();

    public LatelyStudyAdapter(Context context) {
        this.context = context;
        // Rows are later read from this reference by position, so binding shows whatever the list
        // holds at that moment.
        list=getDataSet();
    }

    @NonNull
    @Override
    public LatelyStudyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LatelyStudyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_lately_study_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any other holder type is skipped without binding.
        if (holder instanceof LatelyStudyViewHolder){
            LatelyStudyViewHolder viewHolder= (LatelyStudyViewHolder) holder;
                final LatelyStudyBean bean=list.get(position);
                // The picture value is appended to the fixed host with no separator added, and the
                // 5 goes to the image helper as given.
                GlideImgManager.glideLoader(context, "http://media.example" +bean.getPic(),
                        viewHolder.iv,5);
                viewHolder.tv_title.setText(bean.getName());
                // The percentage is read as a fraction and the int cast truncates it: 0.425
                // becomes 42. That same whole number sets both the bar and the label.
                int progress= (int) (100*bean.getPercentage());
                viewHolder.progressBar.setProgress(progress);
                viewHolder.tv_progress.setText(progress+"%");
                // A new formatter is built on every bind, using the device's default time zone and
                // locale.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // c_time is in seconds. Multiplying by the long 1000L gives the milliseconds Date
                // expects and cannot overflow an int: 1500000000 becomes 1500000000000.
                String time = sf.format(new Date(bean.getC_time() * 1000L));
                viewHolder.tv_time.setText("最近学习时间:"+time);
                // The listener captures this bind's bean, so after recycling, a tap opens the
                // course the row currently shows.
                viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, OnlineCourseDetailActivity.class);
                        intent.putExtra("id",bean.getCourse_id());
                        intent.putExtra("isJoin",true);
                        context.startActivity(intent);
                    }
                });
        }
    }

    /**
     * Looks up the child views once per created row, and later binds reuse them.
     */
    class LatelyStudyViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv;
        private TextView tv_title;
        private TextView tv_progress;
        private TextView tv_time;
        private ProgressBar progressBar;
        private LinearLayout ll_content;
        LatelyStudyViewHolder(View view) {
            super(view);
            iv=view.findViewById(R.id.iv);
            tv_title=view.findViewById(R.id.tv_title);
            tv_progress=view.findViewById(R.id.tv_progress);
            tv_time=view.findViewById(R.id.tv_time);
            progressBar=view.findViewById(R.id.progressBar);
            ll_content=view.findViewById(R.id.ll_content);
        }
    }
}
