/*
 * Builds the course section of a store or offline-course detail page: a tag row of course
 * categories, a count of all courses, up to three course cards and an entry into the full course
 * list. The view starts hidden in init, and each setter makes it visible only after its data
 * checks pass, so a null bean or an empty course list leaves the section GONE. Store data opens
 * StoreAllCoureActivity and offline-course data opens UlineAllCourseActivity, both with the same
 * three extras.
 */
package com.torteren.ymm.activity.localhot.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreAllCoureActivity;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.maincourse.UlineAllCourseActivity;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.List;

public class StoreAndUlineDetailCourseView extends FrameLayout {
    private Context context;
    private LinearLayout ll_container;
    private TextView tv_whole;
    private LinearLayout ll_all_course;
    private TagFlowLayout tfl;
    /**
     * Holds the TagAdapter built by the latest setter call; each call replaces it.
     */
    private TagAdapter adapter;

    /**
     * This is the only constructor, so the view can be created from layout XML but has no
     * single-argument constructor for code.
     */
    public StoreAndUlineDetailCourseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_store_and_uline_detail_coure_data, this);
        ll_container = findViewById(R.id.ll_container);
        tv_whole = (TextView) findViewById(R.id.tv_whole);
        ll_all_course = (LinearLayout) findViewById(R.id.ll_all_course);
        tfl = (TagFlowLayout) findViewById(R.id.tfl);
        // Hidden until a setter finds at least one course, so the empty layout never shows before
        // data arrives.
        setVisibility(GONE);
    }

    public void setStoreData(StoreDetailBean storeDetailBean) {
        if (storeDetailBean == null) return;

        final List<StoreDetailBean.StoreCategoryListBean> store_category_list = storeDetailBean.getStore_category_list();
        final List<StoreDetailBean.OfflineListBean> offline_list = storeDetailBean.getOffline_list();

        // An empty course list stops here, with the section still hidden and no tags or listeners
        // set; only the bean is null-checked, so a null list throws on size().
        if (offline_list.size() == 0) return;

        // Each category becomes a TextView inflated from layout_hot_search_tag with tfl as parent
        // but not attached, so the flow layout adds it itself using the tag layout's params.
        adapter = new TagAdapter<StoreDetailBean.StoreCategoryListBean>(store_category_list) {
            @Override
            public View getView(FlowLayout parent, int position, StoreDetailBean.StoreCategoryListBean storeCategoryListBean) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_search_tag, tfl, false);
                tv.setText(storeCategoryListBean.getName());
                return tv;
            }
        };
        tfl.setAdapter(adapter);
        tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(context, StoreAllCoureActivity.class);
                // Both full lists go out as Serializable extras: the cast needs the List
                // implementation to be Serializable, and its elements must be too for the intent
                // to be delivered.
                intent.putExtra("categoryList", (Serializable) store_category_list);
                intent.putExtra("rvList", (Serializable) offline_list);
                // position indexes the same store_category_list the adapter was built from, so the
                // tapped tag maps to its own category id.
                intent.putExtra("cateId", store_category_list.get(position).getId());
                context.startActivity(intent);
                return false;
            }
        });
        adapter.notifyDataChanged();

        // The heading counts every course, e.g. 7 courses put 7 into the text even though at most
        // three cards are shown below.
        tv_whole.setText("全部" + offline_list.size() + "个课程");

        // Caps the cards at three: 7 courses give a limit of 3 and 2 courses give 2. New cards are
        // appended to whatever ll_container already holds.
        int limit = offline_list.size() > 3 ? 3 : offline_list.size();
        for (int i = 0; i < limit; i++) {
            StoreAndUlineDetailCourseItemView view = new StoreAndUlineDetailCourseItemView(context);
            view.setStoreData(offline_list.get(i));
            ll_container.addView(view);
        }

        ll_all_course.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StoreAllCoureActivity.class);
                intent.putExtra("categoryList", (Serializable) store_category_list);
                intent.putExtra("rvList", (Serializable) offline_list);
                intent.putExtra("cateId", 0);//0代表从“全部课程”进入
                context.startActivity(intent);
            }
        });
        // Shown only at the end, once tags, heading, cards and listeners are all in place.
        setVisibility(VISIBLE);
    }

    /**
     * Same flow as setStoreData on the offline course bean: store_course_list drives the empty
     * check, the count and the cards, and taps go to UlineAllCourseActivity instead.
     */
    public void setUlineCourseData(UlineCourseDetailBean ulineCourseDetailBean) {
        if (ulineCourseDetailBean == null) return;

        final List<UlineCourseDetailBean.StoreCategoryListBean> store_category_list = ulineCourseDetailBean.getStore_category_list();
        final List<UlineCourseDetailBean.StoreCourseListBean> store_course_list = ulineCourseDetailBean.getStore_course_list();

        if (store_course_list.size() == 0) return;

        adapter = new TagAdapter<UlineCourseDetailBean.StoreCategoryListBean>(store_category_list) {
            @Override
            public View getView(FlowLayout parent, int position, UlineCourseDetailBean.StoreCategoryListBean storeCategoryListBean) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_search_tag, tfl, false);
                tv.setText(storeCategoryListBean.getName());
                return tv;
            }
        };
        tfl.setAdapter(adapter);
        tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(context, UlineAllCourseActivity.class);
                intent.putExtra("categoryList", (Serializable) store_category_list);
                intent.putExtra("rvList", (Serializable) store_course_list);
                intent.putExtra("cateId", store_category_list.get(position).getId());
                context.startActivity(intent);
                return false;
            }
        });
        adapter.notifyDataChanged();

        tv_whole.setText("全部" + store_course_list.size() + "个课程");

        int limit = store_course_list.size() > 3 ? 3 : store_course_list.size();
        for (int i = 0; i < limit; i++) {
            StoreAndUlineDetailCourseItemView view = new StoreAndUlineDetailCourseItemView(context);
            view.setUlineCourseData(store_course_list.get(i));
            ll_container.addView(view);
        }

        ll_all_course.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UlineAllCourseActivity.class);
                intent.putExtra("categoryList", (Serializable) store_category_list);
                intent.putExtra("rvList", (Serializable) store_course_list);
                intent.putExtra("cateId", 0);//0代表从“全部课程”进入
                context.startActivity(intent);
            }
        });
        setVisibility(VISIBLE);
    }
}
