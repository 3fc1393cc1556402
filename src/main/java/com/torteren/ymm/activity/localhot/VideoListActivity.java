/*
 * Shows the list passed in the "list" intent extra as a two-column grid under the title "更多视频".
 * initView builds the grid from that extra, and initData sets the title and makes the back button
 * close the screen.
 */
package com.torteren.ymm.activity.localhot;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.adapter.VideoListAdapter;
import com.torteren.ymm.base.BaseActvity;

import java.util.List;

public class VideoListActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)  Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)    TextView tvIncludeTitle;
    @BindView(R.id.rv)                  RecyclerView rv;
    private Context context;
    @Override
    public void initView() {
        context=this;
        Intent intent = getIntent();
        // The extra is cast to a raw List and handed to the adapter unchanged; if it is missing,
        // the adapter gets null.
        List list = (List) intent.getSerializableExtra("list");
        rv.setAdapter(new VideoListAdapter(context,list));
        // The grid layout puts two items in each row.
        rv.setLayoutManager(new GridLayoutManager(context,2));
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("更多视频");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }
}
