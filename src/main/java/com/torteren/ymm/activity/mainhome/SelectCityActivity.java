/*
 * Presents a letter-indexed city list loaded through SelectCityPresenter. Tapping a city stores it
 * in SPConfig.city and returns to MainActivity. initView builds the loading dialog and asks the
 * presenter for data. The results come back through setMyData as index letters plus city beans,
 * and the dialog is toggled through loadShowing and loadDismiss.
 */
package com.torteren.ymm.activity.mainhome;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.main.MainActivity;
import com.torteren.ymm.activity.mainhome.adapter.LetterSelectAdapter;
import com.torteren.ymm.activity.mainhome.adapter.SelectCityAdapter;
import com.torteren.ymm.activity.mainhome.bean.SelectCityBean;
import com.torteren.ymm.activity.mainhome.interfaces.ISelectCityActivity;
import com.torteren.ymm.activity.mainhome.presenter.SelectCityPresenter;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.Config;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class SelectCityActivity extends BaseActvity implements ISelectCityActivity {
    private SelectCityPresenter presenter;
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    private Context context;
    private Dialog loadDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void initView() {
        context = this;
        // Created before presenter.data() so the loading callbacks always find a dialog.
        loadDialog = Config.getLoading(context);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // Reuses an existing presenter instead of building a second one.
        if (presenter == null) {
            presenter = new SelectCityPresenter(this);
        }
        presenter.data();
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("切换城市");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setMyData(List<String> strings, List<SelectCityBean> beans) {
        //初始化列表
        final SelectCityAdapter adapter = new SelectCityAdapter(this);
        // These strings become the sidebar index letters.
        indexableLayout.setLetterList(strings);
        indexableLayout.setAdapter(adapter);
        indexableLayout.setOverlayStyle_Center();
        adapter.setDatas(beans);
        indexableLayout.setCompareMode(IndexableLayout.MODE_FAST);
        //增加头部分组
        List<String> headers = new ArrayList<>();
        // A single empty entry gives the header group one row, listed under the "↑" index letter.
        headers.add("");
        LetterSelectAdapter headerAdapter = new LetterSelectAdapter("↑", null, headers, this);
        indexableLayout.addHeaderAdapter(headerAdapter);

        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<SelectCityBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, SelectCityBean entity) {
                // Negative original positions are skipped, so only rows backed by a bean from the
                // supplied data select a city.
                if (originalPosition >= 0) {
                    SPConfig.city = entity.getNick();
                    Intent intent = new Intent(SelectCityActivity.this, MainActivity.class);
                    // CLEAR_TOP reuses an existing MainActivity in the task and removes activities
                    // above it, instead of stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void loadShowing() {
        // Checking isShowing first makes repeated calls harmless.
        if(!loadDialog.isShowing()){
            loadDialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        // Dismissing only when showing keeps extra calls from touching a closed dialog.
        if(loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
