/*
 * Shows a store's courses filtered by category. The intent supplies the courses in "rvList", the
 * categories in "categoryList" and a starting "cateId". The categories fill a grid whose first
 * entry is an "all" item with id 0. Picking a category marks it selected and rebuilds the course
 * list through setAdapterData, which also updates the count text and switches between the list and
 * a no-result view.
 */
package com.torteren.ymm.activity.localhot;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.adapter.AllCourseGvAdapter;
import com.torteren.ymm.activity.localhot.adapter.AllCourseRvAdapter;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.view.WrapContentGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部课程
 */

public class StoreAllCoureActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.gv)
    WrapContentGridView gv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_noresult)
    TextView tvNoresult;

    private Context context;
    /**
     * All courses from the intent; it is never modified, and each filter builds a new list from
     * it.
     */
    private List<StoreDetailBean.OfflineListBean> rvList;
    private List<StoreDetailBean.StoreCategoryListBean> gvList = new ArrayList<>();
    private AllCourseRvAdapter rvAdapter;
    private AllCourseGvAdapter gvAdapter;
    /**
     * Category selected on entry; 0, which is also the default when the extra is missing, means
     * all.
     */
    private int cateId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_store_all_course;
    }

    @Override
    public void initView() {
        context = this;
        List<StoreDetailBean.StoreCategoryListBean> categoryList = (List<StoreDetailBean.StoreCategoryListBean>) getIntent().getSerializableExtra("categoryList");
        rvList = (List<StoreDetailBean.OfflineListBean>) getIntent().getSerializableExtra("rvList");
        cateId = getIntent().getIntExtra("cateId",0);
        // The id-0 "all" entry goes in first so that it sits at position 0, ahead of the passed
        // categories.
        gvList.add(new StoreDetailBean.StoreCategoryListBean(0,"全部"));
        gvList.addAll(categoryList);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("全部课程");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        gv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gvAdapter = new AllCourseGvAdapter(context,gvList);
        // Marks the starting category before the adapter is attached, so the grid first draws with
        // it selected.
        gvAdapter.checkSelection(cateId);
        gv.setAdapter(gvAdapter);

        rvAdapter = new AllCourseRvAdapter(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(rvAdapter);

        setAdapterData(cateId);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i is used directly as an index into gvList, the list the adapter
                // was created with.
                if(gvAdapter == null || gvList == null || gvList.size() ==0) return;
                gvAdapter.checkSelection(gvList.get(i).getId());
                gvAdapter.notifyDataSetChanged();
                setAdapterData(gvList.get(i).getId());
            }
        });
    }

    /**
     * 根据分类刷新列表
     * @param catId 分类ID，0为全部
     */
    private void setAdapterData(int catId){
        List<StoreDetailBean.OfflineListBean> list = new ArrayList<>();
        // Id 0 keeps every course; any other id keeps, in their original order, the courses whose
        // cate_id equals it. Example: with cate_ids 2, 5, 2 and catId 2, the first and third
        // courses remain and the count reads 共2个课程.
        if(catId == 0){
            list.addAll(rvList);
        }else {
            for(int i=0; i<rvList.size(); i++){
                if(rvList.get(i).getCate_id() == catId){
                    list.add(rvList.get(i));
                }
            }
        }
        tvCount.setText("共"+list.size()+"个课程");
        // When nothing matches, the count still shows 0 and the list is hidden behind the
        // no-result text; the adapter keeps its old rows.
        if(list == null || list.size() == 0){
            rv.setVisibility(View.GONE);
            tvNoresult.setVisibility(View.VISIBLE);
            return;
        }
        rv.setVisibility(View.VISIBLE);
        tvNoresult.setVisibility(View.GONE);
        rvAdapter.clear();
        rvAdapter.addAll(list);
        rvAdapter.notifyDataSetChanged();
    }
}
