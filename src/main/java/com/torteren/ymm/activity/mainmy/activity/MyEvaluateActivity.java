/*
 * Shows the user's reviews as two tabs, pending and done, backed by fragments in a ViewPager that
 * an XTabLayout follows. initData builds the fragment list in the same order as titles and hands
 * both to MyEvaluateViewPageAdapter. The pending-review fragment is also kept in a field, so that
 * results returned to this activity can be forwarded to it.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.adapter.MyEvaluateViewPageAdapter;
import com.torteren.ymm.activity.mainmy.fragment.HaveReviewFragment;
import com.torteren.ymm.activity.mainmy.fragment.ToReviewFragment;
import com.torteren.ymm.base.BaseActvity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 */
public class MyEvaluateActivity extends BaseActvity {

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    //viewpager要用的FragmentList数据
    private List<Fragment> fragmentList = new ArrayList<>();
    //顶部tab的名称
    private String[] titles = new String[]{"待点评", "已点评",};

    private Context context;
    /**
     * This field holds the first tab's fragment so that onActivityResult can reach it. It is null
     * until initData runs.
     */
    private ToReviewFragment toReviewFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    public void initView() {
        context = this;
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("我的评价");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //fragment数据
        toReviewFragment = new ToReviewFragment();
        // The order of adding decides the tab order and must match titles: index 0 is the pending
        // tab and index 1 is the done tab.
        fragmentList.add(toReviewFragment);
        fragmentList.add(new HaveReviewFragment());

        //设置viewpager数据
        MyEvaluateViewPageAdapter adapter = new MyEvaluateViewPageAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps the selected tab
        // in step with the current page.
        xTablayout.setupWithViewPager(vp);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are passed on, and only to the pending-review fragment. Cancelled
        // results are dropped, and the done tab never receives any result.
        if (resultCode == RESULT_OK) {
            toReviewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
