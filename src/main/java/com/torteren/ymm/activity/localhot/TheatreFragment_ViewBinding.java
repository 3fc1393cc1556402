/*
 * Copies the eleven views of TheatreFragment from its inflated layout into the fragment's fields,
 * and clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails when the id is missing or the view is not of the expected class, naming the field in its
 * message. unbind nulls every field and then the target, so only the first call succeeds.
 */
package com.torteren.ymm.activity.localhot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.view.WrapContentGridView;

public class TheatreFragment_ViewBinding<T extends TheatreFragment> implements Unbinder {
  protected T target;

  /**
   * TheatreFragment binds only on its first onCreateView, so these fields then refer to the reused
   * view for the rest of the fragment's life.
   */
  @UiThread
  public TheatreFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each type must match the field exactly, for example gv must inflate as WrapContentGridView
    // and the four advert slots as RoundedImageView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.llVisit = Utils.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", WrapContentGridView.class);
    target.tvListData = Utils.findRequiredViewAsType(source, R.id.tv_list_data, "field 'tvListData'", TextView.class);
    target.ivUnlineList = Utils.findRequiredViewAsType(source, R.id.iv_unline_list, "field 'ivUnlineList'", RoundedImageView.class);
    target.ivStoreOne = Utils.findRequiredViewAsType(source, R.id.iv_store_one, "field 'ivStoreOne'", RoundedImageView.class);
    target.ivSignUp = Utils.findRequiredViewAsType(source, R.id.iv_sign_up, "field 'ivSignUp'", RoundedImageView.class);
    target.ivStoreTwo = Utils.findRequiredViewAsType(source, R.id.iv_store_two, "field 'ivStoreTwo'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.srl = null;
    target.banner = null;
    target.appbar = null;
    target.llVisit = null;
    target.gv = null;
    target.tvListData = null;
    target.ivUnlineList = null;
    target.ivStoreOne = null;
    target.ivSignUp = null;
    target.ivStoreTwo = null;

    this.target = null;
  }
}
