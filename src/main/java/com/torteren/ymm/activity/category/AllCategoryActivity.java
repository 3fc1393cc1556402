/*
 * Shows a vertical list of categories that the starting Intent passes in under the categoryList
 * extra, under a title bar whose finish button closes the screen. getLayoutId supplies the layout,
 * initView keeps the Context, and initData reads the extra and builds the RecyclerView.
 */
package com.torteren.ymm.activity.category;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.category.adapter.AllCategoryAdapter;
import com.torteren.ymm.base.BaseActvity;

import java.util.List;

public class AllCategoryActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    private Context context;
    private AllCategoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_category;
    }

    @Override
    public void initView() {
        context = this;
    }

    @Override
    public void initData() {
        // Raw unchecked cast: the list's element type is whatever the caller serialized, and the
        // list goes straight to AllCategoryAdapter.
        List serializableExtra = (List) getIntent().getSerializableExtra("categoryList");

        tvIncludeTitle.setText("全部分类");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AllCategoryAdapter(this, serializableExtra);
        rv.setAdapter(adapter);
    }
}
