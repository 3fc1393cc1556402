/*
 * Connects AllRecordVideoPlayActivity's view fields to its layout and detaches them again. The
 * constructor fills twenty-one fields from views found by id under source: the title bar, the two
 * bottom tabs, the video RecyclerView, the profile panel with its toolbar, app bar and counters,
 * and the tab strip with its ViewPager. unbind sets every one of them back to null before dropping
 * target. Construction must happen on the UI thread, and unbind may run only once.
 */
package com.torteren.ymm.activity.mainhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;

/**
 * Binds the video list, the bottom tabs and the profile panel views to the target.
 */
public class AllRecordVideoPlayActivity_ViewBinding<T extends AllRecordVideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllRecordVideoPlayActivity_ViewBinding(T target, View source) {
    // target is kept so that unbind can reach the same instance, and it doubles as the flag unbind
    // checks to catch a repeated call.
    this.target = target;

    // Each lookup throws IllegalStateException, with the field named in its message, when the id
    // is absent from source or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore fails here rather than at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    target.rlMy = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rlMy'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    target.mRvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'mRvRoot'", RecyclerView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    // The avatar is looked up as RoundedImageView, so the layout must declare that class or a
    // subclass of it for iv_user.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", RoundedImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.x_tablayout, "field 'xTablayout'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected while the activity object may still live. The
    // list here must match the assignments in the constructor one for one.
    target.tvTitle = null;
    target.btnFinish = null;
    target.rlMy = null;
    target.rlVideo = null;
    target.ivHome = null;
    target.tvHome = null;
    target.ivMy = null;
    target.tvMy = null;
    target.mRvRoot = null;
    target.ivSearch = null;
    target.ivUpload = null;
    target.ivUser = null;
    target.tvUser = null;
    target.toolbar = null;
    target.appbar = null;
    target.tvSign = null;
    target.tvZan = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.xTablayout = null;
    target.vp = null;

    this.target = null;
  }
}
