/*
 * Hosts the six order tabs: a ViewPager of OrderUnderlineListFragment pages tied to an XTabLayout,
 * created once along with the cached view. Each page receives one status code through
 * setFragmentId, and titles[i] labels fragmentList[i], so the two must stay aligned. lazyLoad only
 * records the first visible load and starts nothing itself.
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

public class OrderUnderlineFragment extends BaseFragment {


    private View view;
    private Context context;
    private boolean isPrepared;
    private boolean isShow = false;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = new String[]{"全部订单", "待付款", "已支付", "使用中", "已完成", "已关闭"};



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order_underline, null);
            ButterKnife.bind(this, view);
            context = getActivity();
            isPrepared = true;
            lazyLoad();

            // The codes match the statuses UnderlineListAdapter labels: 0 goes with the all-orders
            // tab, -1 with pending payment, 1 with paid, 2 with in use, 3 with completed and -2
            // with closed. The object setFragmentId returns is the one added.
            fragmentList.add(new OrderUnderlineListFragment().setFragmentId(0));
            fragmentList.add(new OrderUnderlineListFragment().setFragmentId(-1));
            fragmentList.add(new OrderUnderlineListFragment().setFragmentId(1));
            fragmentList.add(new OrderUnderlineListFragment().setFragmentId(2));
            fragmentList.add(new OrderUnderlineListFragment().setFragmentId(3));
            fragmentList.add(new OrderUnderlineListFragment().setFragmentId(-2));
            OrderListVpAdapter adapter = new OrderListVpAdapter(getChildFragmentManager(), fragmentList, titles);
            vp.setAdapter(adapter);
            xTablayout.setupWithViewPager(vp);
        }
        // A cached view can still belong to its previous container, so it is removed before being
        // returned.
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
