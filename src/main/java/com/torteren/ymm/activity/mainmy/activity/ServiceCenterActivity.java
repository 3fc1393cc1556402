/*
 * Service centre screen: initView keeps the activity as a Context, and initData sets the header
 * title, makes the back button close the screen, and adds one ServiceCenterItemView, filled by
 * setData, to the content layout.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.view.ServiceCenterItemView;
import com.torteren.ymm.base.BaseActvity;

public class ServiceCenterActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private Context context;
    @Override
    public void initView() {
        context = this;
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("服务中心");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The item is built from context, which initView sets, so initView must run first; each
        // initData call appends another item.
        ServiceCenterItemView itemView = new ServiceCenterItemView(context);
        itemView.setData();
        llContent.addView(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_center;
    }
}
