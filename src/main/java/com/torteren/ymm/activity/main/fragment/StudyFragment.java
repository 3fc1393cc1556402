/*
 * Shows the study tab as a tab strip over a pager with two child fragments. onCreateView inflates
 * and binds the layout once and reuses that view afterwards. lazyLoad() fills the pager once the
 * view is ready, the inherited isVisible flag is true and it has not run before.
 */
package com.torteren.ymm.activity.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainstudy.adapter.StudyViewPageAdapter;
import com.torteren.ymm.activity.mainstudy.fragment.AllStudyCourseFragment;
import com.torteren.ymm.activity.mainstudy.fragment.LatelyStudyFragment;
import com.torteren.ymm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * function:==========学习==========
 */
public class StudyFragment extends BaseFragment {

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private View view;
    private boolean isShow = false;
    private boolean isPrepared;
    /**
     * Pages for the pager, added in lazyLoad(). The isShow flag keeps repeat calls from adding
     * duplicates.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles, listed in the same order as the fragments added in lazyLoad(), first the
     * recent-study page and then the all-courses page.
     */
    private String[] titles = {"最近学习时间","全部学习课程"};


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_study, null);
            ButterKnife.bind(this, view);
            isPrepared = true;
            lazyLoad();
        }
        // The cached view is detached from any earlier parent, because a view can have only one
        // parent when it is returned again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Skips work until binding is done and the inherited isVisible flag is true, and after the
        // pager has been filled once.
        if (!isPrepared || !isVisible || isShow) {
            return;
        }

        fragmentList.add(new LatelyStudyFragment());
        fragmentList.add(new AllStudyCourseFragment());
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        StudyViewPageAdapter adapter = new StudyViewPageAdapter(getChildFragmentManager(),fragmentList,titles);
        vp.setAdapter(adapter);
        // Called after setAdapter so the tab strip can build its tabs from the pager's adapter.
        xTablayout.setupWithViewPager(vp);

        // Without this flag, every visible call would append two more fragments to the list and
        // build a new adapter.
        isShow = true;

    }
}
