/*
 * Shows the user's orders as two pages, online and offline, in a NoSlideViewpager driven by a
 * radio group. initData fills the fragments list and gives it to the inner MyViewPagerAdapter,
 * which reads that same list. Checking a radio button moves the pager to the matching page without
 * animation and swaps both buttons' colours, so the checked button uses the opposite colour pair
 * from the other.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.fragment.OrderOnlineFragment;
import com.torteren.ymm.activity.mainmy.fragment.OrderUnderlineFragment;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.view.NoSlideViewpager;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActvity {


    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.rb_online)
    RadioButton rbOnline;
    @BindView(R.id.rb_under_line)
    RadioButton rbUnderLine;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.vp)
    NoSlideViewpager vp;
    private Context context;
    /**
     * This list is shared with MyViewPagerAdapter, which reads from it. It must be filled before
     * setAdapter so that getCount returns 2.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        context = this;
    }

    @Override
    public void initData() {
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The order of adding fixes the positions used in the switch below: 0 for rb_online and 1
        // for rb_under_line.
        fragments.add(new OrderOnlineFragment());
        fragments.add(new OrderUnderlineFragment());
        // FragmentPagerAdapter keeps created fragments in this manager and calls getItem only when
        // a page's fragment is not already there.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button. Any other id changes nothing, and the
                // false argument switches pages without smooth scrolling.
                switch (i) {
                    case R.id.rb_online:
                        vp.setCurrentItem(0, false);
                        // The checked button gets color_bg text on a colorTitleBg background. The
                        // other button gets the reverse, and the second case mirrors this exactly.
                        rbOnline.setTextColor(getResources().getColor(R.color.color_bg));
                        rbUnderLine.setTextColor(getResources().getColor(R.color.colorTitleBg));
                        rbOnline.setBackgroundResource(R.color.colorTitleBg);
                        rbUnderLine.setBackgroundResource(R.color.color_bg);
                        break;
                    case R.id.rb_under_line:
                        vp.setCurrentItem(1, false);

                        rbUnderLine.setTextColor(getResources().getColor(R.color.color_bg));
                        rbOnline.setTextColor(getResources().getColor(R.color.colorTitleBg));


                        rbUnderLine.setBackgroundResource(R.color.colorTitleBg);
                        rbOnline.setBackgroundResource(R.color.color_bg);
                        break;
                }
            }
        });
    }

    /**
     * This is an inner, non-static class, so it reads the activity's fragments list directly.
     * Adding fragments there changes what getItem and getCount return.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
