/*
 * Attaches the home page's views to a HomePageFragment and later detaches them. The constructor
 * looks up each view by id in the given root view and stores it in the matching field of the
 * fragment. unbind() clears those same fields and then the stored fragment, so it works once per
 * binding. A second call throws. The fragment may use these fields only between the constructor
 * and unbind().
 */
package com.torteren.ymm.activity.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.view.SeniorExpertView;
import com.torteren.ymm.view.MySwipeRefreshLayout;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in. It becomes null once unbind() has run, and unbind()
   * uses that to detect a repeated call.
   */
  protected T target;

  @UiThread
  public HomePageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an IllegalStateException when the id is absent
    // or the view is not of the given class. The quoted field name goes into that error message,
    // so a layout that lacks any of these ids fails here rather than later as a null field.
    target.homepageCity = Utils.findRequiredViewAsType(source, R.id.homepage_city, "field 'homepageCity'", TextView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.homepageSearch = Utils.findRequiredViewAsType(source, R.id.homepage_search, "field 'homepageSearch'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The collapsing toolbar, banner and top recommend views that follow are looked up in the same
    // way as the city and search views above.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvTopRecommend = Utils.findRequiredViewAsType(source, R.id.tv_top_recommend, "field 'tvTopRecommend'", TextView.class);
    target.llTopRecommend = Utils.findRequiredViewAsType(source, R.id.ll_top_recommend, "field 'llTopRecommend'", LinearLayout.class);
    target.homepageGv = Utils.findRequiredViewAsType(source, R.id.homepage_gv, "field 'homepageGv'", GridView.class);
    target.llTheatre = Utils.findRequiredViewAsType(source, R.id.ll_theatre, "field 'llTheatre'", LinearLayout.class);
    target.ivTheatreMore = Utils.findRequiredViewAsType(source, R.id.iv_theatre_more, "field 'ivTheatreMore'", ImageView.class);
    // The six theatre image slots, 01 to 06, each need their own id in the layout. Adding a
    // seventh slot means a new field, a new line here and a matching null in unbind().
    target.ivTheatre01 = Utils.findRequiredViewAsType(source, R.id.iv_theatre01, "field 'ivTheatre01'", ImageView.class);
    target.ivTheatre02 = Utils.findRequiredViewAsType(source, R.id.iv_theatre02, "field 'ivTheatre02'", ImageView.class);
    target.ivTheatre03 = Utils.findRequiredViewAsType(source, R.id.iv_theatre03, "field 'ivTheatre03'", ImageView.class);
    target.ivTheatre04 = Utils.findRequiredViewAsType(source, R.id.iv_theatre04, "field 'ivTheatre04'", ImageView.class);
    target.ivTheatre05 = Utils.findRequiredViewAsType(source, R.id.iv_theatre05, "field 'ivTheatre05'", ImageView.class);
    target.ivTheatre06 = Utils.findRequiredViewAsType(source, R.id.iv_theatre06, "field 'ivTheatre06'", ImageView.class);
    // ivTheatreGroup is bound as a LinearLayout despite its iv prefix. The class given here must
    // match the declared type of the field and the view in the layout.
    target.ivTheatreGroup = Utils.findRequiredViewAsType(source, R.id.iv_theatre_group, "field 'ivTheatreGroup'", LinearLayout.class);
    target.tvTheatreTitle = Utils.findRequiredViewAsType(source, R.id.tv_theatre_title, "field 'tvTheatreTitle'", TextView.class);
    target.tvTheatreDes = Utils.findRequiredViewAsType(source, R.id.tv_theatre_des, "field 'tvTheatreDes'", TextView.class);
    target.llTheatreIsTheatre = Utils.findRequiredViewAsType(source, R.id.ll_theatre_isTheatre, "field 'llTheatreIsTheatre'", LinearLayout.class);
    target.homepageLlOnline = Utils.findRequiredViewAsType(source, R.id.homepage_ll_online, "field 'homepageLlOnline'", LinearLayout.class);
    target.llOnlineIsvideo = Utils.findRequiredViewAsType(source, R.id.ll_online_isvideo, "field 'llOnlineIsvideo'", LinearLayout.class);
    target.llLocalHot = Utils.findRequiredViewAsType(source, R.id.ll_local_hot, "field 'llLocalHot'", LinearLayout.class);
    // hotBanner is a second ConvenientBanner and is separate from the banner field bound above.
    target.hotBanner = Utils.findRequiredViewAsType(source, R.id.hot_banner, "field 'hotBanner'", ConvenientBanner.class);
    target.llLocalIsHot = Utils.findRequiredViewAsType(source, R.id.ll_local_isHot, "field 'llLocalIsHot'", LinearLayout.class);
    target.tvDialyChange = Utils.findRequiredViewAsType(source, R.id.tv_dialy_change, "field 'tvDialyChange'", TextView.class);
    target.llDialyRecommend = Utils.findRequiredViewAsType(source, R.id.ll_dialy_recommend, "field 'llDialyRecommend'", LinearLayout.class);
    target.llIsdialy = Utils.findRequiredViewAsType(source, R.id.ll_isdialy, "field 'llIsdialy'", LinearLayout.class);
    target.llMoreExpert = Utils.findRequiredViewAsType(source, R.id.ll_more_expert, "field 'llMoreExpert'", LinearLayout.class);
    // Three SeniorExpertView slots are bound one by one, and each id must map to that custom view
    // class or the lookup throws.
    target.homepageSeniorOne = Utils.findRequiredViewAsType(source, R.id.homepage_senior_one, "field 'homepageSeniorOne'", SeniorExpertView.class);
    target.homepageSeniorTwo = Utils.findRequiredViewAsType(source, R.id.homepage_senior_two, "field 'homepageSeniorTwo'", SeniorExpertView.class);
    target.homepageSeniorThree = Utils.findRequiredViewAsType(source, R.id.homepage_senior_three, "field 'homepageSeniorThree'", SeniorExpertView.class);
    target.llIsexpert = Utils.findRequiredViewAsType(source, R.id.ll_isexpert, "field 'llIsexpert'", LinearLayout.class);
    target.homepageRbStore = Utils.findRequiredViewAsType(source, R.id.homepage_rb_store, "field 'homepageRbStore'", RadioButton.class);
    target.homepageRbCourse = Utils.findRequiredViewAsType(source, R.id.homepage_rb_course, "field 'homepageRbCourse'", RadioButton.class);
    target.homeRadioGroup = Utils.findRequiredViewAsType(source, R.id.home_radio_group, "field 'homeRadioGroup'", RadioGroup.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.homepageRv = Utils.findRequiredViewAsType(source, R.id.homepage_rv, "field 'homepageRv'", RecyclerView.class);
    // homepageSrl must be the app's own MySwipeRefreshLayout, not just any swipe refresh layout,
    // because the class check is exact to that type or its subclasses.
    target.homepageSrl = Utils.findRequiredViewAsType(source, R.id.homepage_srl, "field 'homepageSrl'", MySwipeRefreshLayout.class);
    // The three online image views are bound last. Their order here has no effect beyond which
    // failure is reported first.
    target.ivOnline1 = Utils.findRequiredViewAsType(source, R.id.iv_online1, "field 'ivOnline1'", ImageView.class);
    target.ivOnline2 = Utils.findRequiredViewAsType(source, R.id.iv_online2, "field 'ivOnline2'", ImageView.class);
    target.ivOnline3 = Utils.findRequiredViewAsType(source, R.id.iv_online3, "field 'ivOnline3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the null check and the field clearing use one reference.
    T target = this.target;
    // Guards against a second unbind(), since this.target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here, so the fragment keeps no references to
    // views of a layout that is being torn down. A field added to the constructor needs a matching
    // line in this list.
    target.homepageCity = null;
    target.llCity = null;
    target.ivSearch = null;
    target.homepageSearch = null;
    target.rlSearch = null;
    target.toolbarLayout = null;
    target.banner = null;
    target.tvTopRecommend = null;
    target.llTopRecommend = null;
    target.homepageGv = null;
    target.llTheatre = null;
    target.ivTheatreMore = null;
    target.ivTheatre01 = null;
    target.ivTheatre02 = null;
    target.ivTheatre03 = null;
    target.ivTheatre04 = null;
    target.ivTheatre05 = null;
    target.ivTheatre06 = null;
    target.ivTheatreGroup = null;
    target.tvTheatreTitle = null;
    target.tvTheatreDes = null;
    target.llTheatreIsTheatre = null;
    target.homepageLlOnline = null;
    target.llOnlineIsvideo = null;
    target.llLocalHot = null;
    target.hotBanner = null;
    target.llLocalIsHot = null;
    target.tvDialyChange = null;
    target.llDialyRecommend = null;
    target.llIsdialy = null;
    target.llMoreExpert = null;
    target.homepageSeniorOne = null;
    target.homepageSeniorTwo = null;
    target.homepageSeniorThree = null;
    target.llIsexpert = null;
    target.homepageRbStore = null;
    target.homepageRbCourse = null;
    target.homeRadioGroup = null;
    target.appbar = null;
    target.homepageRv = null;
    target.homepageSrl = null;
    target.ivOnline1 = null;
    target.ivOnline2 = null;
    target.ivOnline3 = null;

    // Dropping the fragment reference makes this binding unusable and arms the check above.
    this.target = null;
  }
}
