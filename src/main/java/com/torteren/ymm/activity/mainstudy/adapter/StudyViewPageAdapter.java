/*
 * Adds no behaviour of its own: the fragment manager, the page fragments and their titles go
 * unchanged to OnlineViewPageAdapter, so both lists should match by index.
 */
package com.torteren.ymm.activity.mainstudy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torteren.ymm.activity.video.adapter.OnlineViewPageAdapter;

import java.util.List;

/**
 * Pages of the study tab; tab i shows titles[i].
 */
public class StudyViewPageAdapter extends OnlineViewPageAdapter {

    public StudyViewPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
