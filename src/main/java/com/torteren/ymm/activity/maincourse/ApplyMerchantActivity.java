/*
 * Shows a vertical scrolling list of merchants passed in by the screen that opens it, under a
 * title bar whose button closes the screen. initView reads the serializable "list" extra and hands
 * it unchanged to an ApplyMerchantAdapter on the RecyclerView. initData sets the title and the
 * close listener.
 */
package com.torteren.ymm.activity.maincourse;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.adapter.ApplyMerchantAdapter;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.Config;

import java.util.List;

public class ApplyMerchantActivity extends BaseActvity{

    private ApplyMerchantAdapter adapter;
    private Dialog loadDialog;

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rv)
    RecyclerView rv;


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_merchant;
    }

    @Override
    public void initView() {
        loadDialog = Config.getLoading(this);
        // The extra is cast to a raw List with no element check, so its items must be of the type
        // ApplyMerchantAdapter expects. A launch without "list" passes null on to the adapter.
        List list = (List) getIntent().getSerializableExtra("list");
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ApplyMerchantAdapter(this, list);
        rv.setAdapter(adapter);

    }

    @Override
    public void initData() {


        tvIncludeTitle.setText("适用商户");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }








}
