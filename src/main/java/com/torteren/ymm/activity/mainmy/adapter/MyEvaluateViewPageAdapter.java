package com.torteren.ymm.activity.mainmy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torteren.ymm.activity.video.adapter.OnlineViewPageAdapter;

import java.util.List;

/**
 * Pages of my evaluations (to review, reviewed); tab i shows titles[i].
 */
public class MyEvaluateViewPageAdapter extends OnlineViewPageAdapter {

    public MyEvaluateViewPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
