/*
 * Screen listing local hot items in a two-column grid. initView creates the loading dialog and the
 * presenter, and initData sets up the title, the back button and the grid adapter. The presenter
 * then drives the screen through setData, loadShow and loadDismiss. onDestroy tells the presenter
 * to stop and closes the dialog if it is still showing.
 */
package com.torteren.ymm.activity.localhot;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.adapter.LocalHotAdapter;
import com.torteren.ymm.activity.localhot.bean.LocalHotBean;
import com.torteren.ymm.activity.localhot.interfaces.ILocalHotActivity;
import com.torteren.ymm.activity.localhot.presenter.LocalHotPresenter;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.Config;

import java.util.List;

public class LocalHotActivity extends BaseActvity implements ILocalHotActivity{

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;

    private LocalHotAdapter adapter;
    private Context context;
    private LocalHotPresenter presenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_local_hot;
    }

    @Override
    public void initView() {
        context = this;
        // The dialog must exist before loadShow, loadDismiss or onDestroy run, because each of
        // them calls isShowing on it without a null check.
        loadDialog = Config.getLoading(context);
        createPresenter();
    }

    private void createPresenter(){
        // Creates the presenter only once, even if this method runs again.
        if(presenter == null){
            presenter = new LocalHotPresenter(context,this);
        }
    }
    @Override
    public void initData() {
        tvIncludeTitle.setText("本地热门");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new LocalHotAdapter(context);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new GridLayoutManager(context,2));

    }

    /**
     * 设置本地热门数据
     * @param list
     */
    @Override
    public void setData(List<LocalHotBean> list) {
        // Replaces rather than appends: the old items are cleared before the new list is added,
        // and then the whole grid is redrawn.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private Dialog loadDialog;

    /**
     * 显示加载框
     */
    @Override
    public void loadShow() {
        // Checking isShowing first means a repeated show or dismiss call does nothing more.
        if(!loadDialog.isShowing()){
            loadDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void loadDismiss() {
        if(loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        if(loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }
}
