package com.torteren.ymm.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the content view from getLayoutId(), binds the @BindView fields,
 * then calls initView() and after it initData(). The IAbBase callbacks do nothing unless a
 * screen overrides them.
 */
public abstract class BaseActvity extends AppCompatActivity implements IAbBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void setData(Object bean) {
    }

    @Override
    public void setListView(ArrayList<?> date) {
    }

    @Override
    public void showProgress(Context context, String title) {
    }

    @Override
    public void closeProgress() {
    }

    @Override
    public void finsh() {
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void onErr(String errmsg) {
    }

    @Override
    public void finishLoadMore() {
    }

    @Override
    public void noMore() {
    }
}
