/*
 * Search screen with two pages, videos and users, held in a ViewPager whose tabs come from an
 * XTabLayout. initView builds both fragments and the title list in the same order, so page 0 is
 * the video fragment and page 1 the user fragment, then binds the pager to the tabs. initData
 * wires three inputs: the back button hides the keyboard and closes the screen, while the search
 * text view and the keyboard's search action both trim the query and pass it to both fragments
 * through setData. The listeners use the fragment fields set in initView, so initView must run
 * before any click.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.adapter.OtherInfoViewPageAdapter;
import com.torteren.ymm.activity.mainmy.fragment.SearchOtherUserFragment;
import com.torteren.ymm.activity.mainmy.fragment.SearchOtherVideoFragment;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchOtherInfoActivity extends BaseActvity {
    @BindView(R.id.btn_finish)
    android.widget.Button btnFinish;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.x_tablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private Context context;
    /**
     * Runs parallel to titles: index i of fragmentList is shown under titles.get(i), so both lists
     * must gain items in the same order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private SearchOtherVideoFragment videoFragment;
    private SearchOtherUserFragment userFragment;
    @Override
    public void initView() {
        context = this;
        // Kept as fields as well as in the list, so the search handlers can call setData on each
        // fragment directly.
        videoFragment = new SearchOtherVideoFragment();
        userFragment= new SearchOtherUserFragment();
        fragmentList.add(videoFragment);
        fragmentList.add(userFragment);
        titles.add("视频");
        titles.add("用户");
        OtherInfoViewPageAdapter otherInfoViewPageAdapter = new OtherInfoViewPageAdapter(getSupportFragmentManager(),fragmentList,titles);
        vp.setAdapter(otherInfoViewPageAdapter);
        xTablayout.setupWithViewPager(vp);
    }

    @Override
    public void initData() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before leaving so it does not stay open over the
                // previous screen.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                //键盘不显示
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                //键盘不显示
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Input that is only whitespace trims to an empty string and falls to the toast
                // branch, so neither fragment receives a query.
                String s = et.getText().toString().trim();
                if (!TextUtils.isEmpty(s) && !TextUtils.equals(s,"")) {
                    videoFragment.setData(s);
                    userFragment.setData(s);
                }else {
                    ToastUtils.showShort(context,"请输入搜索的内容");
                }
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and reported as consumed with true;
                // returning false for other actions lets the editor apply its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){//判断是否是搜索键

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //键盘不显示
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String s = et.getText().toString().trim();
                    if (!TextUtils.isEmpty(s) && !TextUtils.equals(s,"")) {
                        videoFragment.setData(s);
                        userFragment.setData(s);
                    }else {
                        ToastUtils.showShort(context,"请输入搜索的内容");
                    }

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_other_info;
    }
}
