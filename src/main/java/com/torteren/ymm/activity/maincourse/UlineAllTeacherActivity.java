/*
 * Shows the teachers passed in the launching Intent under "list" in a vertical RecyclerView, with
 * a title and a back button that finishes the activity.
 */
package com.torteren.ymm.activity.maincourse;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.adapter.UlineAllTeacherAdapter;
import com.torteren.ymm.base.BaseActvity;

import java.util.List;

/**
 * 用于展示全部老师
 */
public class UlineAllTeacherActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    private Context context;


    @Override
    public int getLayoutId() {
        return R.layout.activity_course_all_teacher;
    }

    @Override
    public void initView() {
        context = this;
        // A raw, unchecked cast; what the elements are is left to UlineAllTeacherAdapter.
        List list = (List) getIntent().
                getSerializableExtra("list");
        // The adapter is built in initView from the passed list and is not replaced later, so the
        // list is fixed for the activity's life.
        rv.setAdapter(new UlineAllTeacherAdapter(context,list));
        rv.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("全部老师");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
