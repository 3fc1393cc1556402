/*
 * Connects TheatreVideoPlayActivity's view fields to its layout in the ButterKnife style. The
 * constructor looks up each view by id in source and stores it in the matching field of target.
 * unbind sets all of those fields to null and then drops target. A second call to unbind throws.
 */
package com.torteren.ymm.activity.localhot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torteren.ymm.R;
import com.torteren.ymm.util.ijkplay.widget.IjkVideoView;

/**
 * Bound to one target at a time; the type parameter lets it serve subclasses of the activity too.
 */
public class TheatreVideoPlayActivity_ViewBinding<T extends TheatreVideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TheatreVideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and its
    // message names the given field.
    target.vvVideovie = Utils.findRequiredViewAsType(source, R.id.vv_videovie, "field 'vvVideovie'", IjkVideoView.class);
    target.rlContentVideo = Utils.findRequiredViewAsType(source, R.id.rl_content_video, "field 'rlContentVideo'", RelativeLayout.class);
    target.ivVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'ivVideoBg'", ImageView.class);
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.rlVideoTop = Utils.findRequiredViewAsType(source, R.id.rl_video_top, "field 'rlVideoTop'", RelativeLayout.class);
    target.tvVideoTimer = Utils.findRequiredViewAsType(source, R.id.tv_video_timer, "field 'tvVideoTimer'", TextView.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.btnVideoPause = Utils.findRequiredViewAsType(source, R.id.btn_video_pause, "field 'btnVideoPause'", Button.class);
    target.rlVideoTool = Utils.findRequiredViewAsType(source, R.id.rl_video_tool, "field 'rlVideoTool'", RelativeLayout.class);
    target.ivVideoFullscreen = Utils.findRequiredViewAsType(source, R.id.iv_video_fullscreen, "field 'ivVideoFullscreen'", ImageView.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after unbinding; the fields must
    // not be used after this point.
    target.vvVideovie = null;
    target.rlContentVideo = null;
    target.ivVideoBg = null;
    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.rlVideoTop = null;
    target.tvVideoTimer = null;
    target.sbVideo = null;
    target.rlVideo = null;
    target.btnVideoPause = null;
    target.rlVideoTool = null;
    target.ivVideoFullscreen = null;
    target.xTablayout = null;
    target.vp = null;

    this.target = null;
  }
}
