/*
 * Hosts the order list tabs: a ViewPager of four OrderOnlineListFragment pages linked to an
 * XTabLayout, built once when the view is first created. Each page gets one status code, and
 * titles[i] labels fragmentList[i], so both must change together. The view is cached and detached
 * from any old parent before it is returned. lazyLoad only records that the first visible load
 * happened.
 */
package com.torteren.ymm.activity.mainmy.fragment;

import android.content.Context;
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
import com.torteren.ymm.activity.mainmy.adapter.OrderListVpAdapter;
import com.torteren.ymm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderOnlineFragment extends BaseFragment {


    private View view;
    private Context context;
    private boolean isPrepared;
    private boolean isShow = false;
    @BindView(R.id.xTablayout)
    XTabLayout xTabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = new String[]{"全部订单", "待付款", "已完成", "已关闭"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order_online, null);
            ButterKnife.bind(this, view);
            context = getActivity();
            isPrepared = true;
            lazyLoad();


            // setFragmentId returns a new fragment that carries the code as its pos argument, and
            // that returned instance is the one added. The codes pair with the titles in order: 0
            // with all orders, -1 with pending payment, 3 with completed and -2 with closed.
            fragmentList.add(new OrderOnlineListFragment().setFragmentId(0));
            fragmentList.add(new OrderOnlineListFragment().setFragmentId(-1));
            fragmentList.add(new OrderOnlineListFragment().setFragmentId(3));
            fragmentList.add(new OrderOnlineListFragment().setFragmentId(-2));
            // getChildFragmentManager makes the pages owned by this fragment rather than by the
            // activity.
            OrderListVpAdapter adapter = new OrderListVpAdapter(getChildFragmentManager(), fragmentList, titles);
            vp.setAdapter(adapter);
            xTabLayout.setupWithViewPager(vp);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {

            parent.removeView(view);
        }
        return view;
    }


    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || isShow) {
            return;
        }

        isShow = true;
    }
}
