package com.torteren.ymm.activity.mainmy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torteren.ymm.activity.video.adapter.OnlineViewPageAdapter;

import java.util.List;

/**
 * Pages of an order list, one per order status; tab i shows titles[i].
 */
public class OrderListVpAdapter extends OnlineViewPageAdapter {

    public OrderListVpAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
