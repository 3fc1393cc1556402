/*
 * Connects CourseFragment's @BindView fields to views in its layout: ButterKnife.bind(this, view)
 * in the fragment creates this class with the fragment and the inflated root. The constructor
 * looks up each id under the root and assigns the typed view to the matching field. unbind works
 * the other way round: it drops the target and nulls the same fields, and it can succeed only once
 * per instance.
 */
package com.torteren.ymm.activity.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.torteren.ymm.R;
import com.torteren.ymm.view.MySwipeRefreshLayout;

public class CourseFragment_ViewBinding<T extends CourseFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  @UiThread
  public CourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has a different type, so layout and field types must stay in step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.ivRecommend1 = Utils.findRequiredViewAsType(source, R.id.iv_recommend1, "field 'ivRecommend1'", ImageView.class);
    target.ivRecommend2 = Utils.findRequiredViewAsType(source, R.id.iv_recommend2, "field 'ivRecommend2'", ImageView.class);
    target.ivRecommend3 = Utils.findRequiredViewAsType(source, R.id.iv_recommend3, "field 'ivRecommend3'", ImageView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", MySwipeRefreshLayout.class);
    target.llSelectDistance = Utils.findRequiredViewAsType(source, R.id.ll_select_distance, "field 'llSelectDistance'", LinearLayout.class);
    target.llSelectCategory = Utils.findRequiredViewAsType(source, R.id.ll_select_category, "field 'llSelectCategory'", LinearLayout.class);
    target.llSelectSort = Utils.findRequiredViewAsType(source, R.id.ll_select_sort, "field 'llSelectSort'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.llIsRecommend = Utils.findRequiredViewAsType(source, R.id.ll_isrecommend, "field 'llIsRecommend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the check above rejects any later call.
    this.target = null;

    // Nulling every bound field means the fragment no longer refers to the views of this layout
    // after unbinding.
    target.banner = null;
    target.ivSearch = null;
    target.toolbarLayout = null;
    target.ivRecommend1 = null;
    target.ivRecommend2 = null;
    target.ivRecommend3 = null;
    target.rg = null;
    target.appbar = null;
    target.rv = null;
    target.srl = null;
    target.llSelectDistance = null;
    target.llSelectCategory = null;
    target.llSelectSort = null;
    target.coordinatorLayout = null;
    target.llIsRecommend = null;
  }
}
