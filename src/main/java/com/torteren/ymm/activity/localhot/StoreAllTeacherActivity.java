/*
 * Shows a list of teachers handed over by the caller. initView takes the list from the launching
 * intent and puts it in a vertical RecyclerView through StoreAllTeacherAdapter. initData sets the
 * title and makes the back button close the screen.
 */
package com.torteren.ymm.activity.localhot;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.adapter.StoreAllTeacherAdapter;
import com.torteren.ymm.base.BaseActvity;

import java.util.List;

public class StoreAllTeacherActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    private Context context;

    @Override
    public void initView() {
        context = this;
        // The caller must put a Serializable List under the key "list". It is read as a raw List,
        // so its element type is not checked here.
        List list = (List) getIntent().getSerializableExtra("list");
        rv.setAdapter(new StoreAllTeacherAdapter(context, list));
        rv.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("全部老师");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_all_teacher;
    }
}
