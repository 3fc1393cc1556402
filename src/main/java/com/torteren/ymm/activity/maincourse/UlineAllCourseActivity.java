/*
 * Lists a store's courses, filtered by a grid of category cells. initView takes the category list,
 * the full course list and an initial cateId from the Intent, and prepends an "all" category with
 * id 0. initData builds both adapters, marks the initial category and fills the list through
 * setAdapterData. Each tap re-marks the selection and filters the unchanged rvList again, so
 * filters never stack.
 */
package com.torteren.ymm.activity.maincourse;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.adapter.UlineAllCourseGvAdapter;
import com.torteren.ymm.activity.maincourse.adapter.UlineAllCourseRvAdapter;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.view.WrapContentGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于全部课程的Activity
 */
public class UlineAllCourseActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.gv)
    WrapContentGridView gv;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_noresult)
    TextView tvNoresult;

    private Context context;
    /**
     * Position 0 is the id-0 "all" entry, so grid positions run one ahead of the passed
     * categoryList.
     */
    private List<UlineCourseDetailBean.StoreCategoryListBean> gvList = new ArrayList<>();
    private UlineAllCourseGvAdapter gvAdapter;
    /**
     * Kept as the full unfiltered set; setAdapterData only reads it.
     */
    private List<UlineCourseDetailBean.StoreCourseListBean> rvList;
    private UlineAllCourseRvAdapter rvAdapter;
    /**
     * 0 when the extra is absent, which shows all courses.
     */
    private int cateId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_uline_all_course;
    }

    @Override
    public void initView() {
        context = this;
        List<UlineCourseDetailBean.StoreCategoryListBean> categoryList = (List<UlineCourseDetailBean.StoreCategoryListBean>) getIntent().getSerializableExtra("categoryList");
        rvList = (List<UlineCourseDetailBean.StoreCourseListBean>) getIntent().getSerializableExtra("rvList");
        cateId = getIntent().getIntExtra("cateId", 0);
        gvList.add(new UlineCourseDetailBean.StoreCategoryListBean(0, "全部"));
        // The Intent must supply categoryList; addAll needs a non-null list.
        gvList.addAll(categoryList);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("全部课程");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gvAdapter = new UlineAllCourseGvAdapter(context, gvList);
        // Marking before setAdapter lets the first render show the chosen category.
        gvAdapter.checkSelection(cateId);
        gv.setAdapter(gvAdapter);
        rvAdapter = new UlineAllCourseRvAdapter(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(rvAdapter);
        setAdapterData(cateId);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (gvAdapter == null || gvList == null || gvList.size() == 0) {
                    return;
                }
                // Filters by the tapped cell's id, not its position; tapping position 0 passes id
                // 0 and shows everything.
                gvAdapter.checkSelection(gvList.get(position).getId());
                gvAdapter.notifyDataSetChanged();
                setAdapterData(gvList.get(position).getId());
            }
        });
    }

    /**
     * Builds a fresh list for one category, e.g. cate_ids [3, 5, 3] with cateId 3 give two courses
     * and "共2个课程", while cateId 0 gives all three.
     */
    private void setAdapterData(int cateId) {
        List<UlineCourseDetailBean.StoreCourseListBean> lists = new ArrayList<>();
        if (cateId == 0) {
            lists.addAll(rvList);
        } else {
            for (int i = 0; i < rvList.size(); i++) {
                if (rvList.get(i).getCate_id() == cateId) {
                    lists.add(rvList.get(i));
                }
            }
        }
        // Set before the empty check, so "共0个课程" still appears when nothing matches.
        tvCount.setText("共" + lists.size() + "个课程");
        if (lists == null || lists.size() == 0) {
            // The early return skips clear, so the previous items stay in the adapter but hidden.
            rv.setVisibility(View.GONE);
            tvNoresult.setVisibility(View.VISIBLE);
            return;
        }
        //隐藏暂无结果
        rv.setVisibility(View.VISIBLE);
        tvNoresult.setVisibility(View.GONE);
        // Clearing before addAll replaces the old rows instead of appending to them.
        rvAdapter.clear();
        rvAdapter.addAll(lists);
        rvAdapter.notifyDataSetChanged();

    }
}
