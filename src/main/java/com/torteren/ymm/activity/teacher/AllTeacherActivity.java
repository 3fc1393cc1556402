/*
 * Shows a vertical list of teachers under a fixed title, with a back button that closes the
 * screen. The list data comes through AllTeacherPresenter, which receives this activity as its
 * IAllTeacherActivity view. setData replaces the rows, while loadShow and loadDismiss toggle one
 * shared loading dialog. initView builds the dialog and the presenter, and initData builds the
 * adapter, so all three must exist before those view callbacks run.
 */
package com.torteren.ymm.activity.teacher;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.teacher.adapter.AllTeacherAdapter;
import com.torteren.ymm.activity.teacher.bean.AllTecherBean;
import com.torteren.ymm.activity.teacher.interfaces.IAllTeacherActivity;
import com.torteren.ymm.activity.teacher.presenter.AllTeacherPresenter;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.Config;

import java.util.List;

/**
 * package:com.torteren.ymm.activity.teacher
 * description:所有的老师的页面
 */
public class AllTeacherActivity extends BaseActvity implements IAllTeacherActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;

    private Context context;
    private AllTeacherPresenter presenter;
    private Dialog loadDialog;
    private AllTeacherAdapter adapter;

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(context);

        createPresenter();
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("资深行家");

        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter = new AllTeacherAdapter(context);

        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
    }

    //创建presenter对象
    private void createPresenter() {
        // Creates the presenter only once, so repeated calls keep the same instance.
        if (presenter == null) {
            presenter = new AllTeacherPresenter(context, this);
        }
    }

    @Override
    public void setData(List<AllTecherBean> list) {
        // Clears before adding, so each call replaces the whole list instead of appending to it.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadShow() {
        // The isShowing checks make repeated show or dismiss calls harmless no-ops.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is going away, then dismisses a still-visible dialog so it
        // does not outlive the activity's window.
        presenter.onDestroy();
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_teacher;
    }
}
