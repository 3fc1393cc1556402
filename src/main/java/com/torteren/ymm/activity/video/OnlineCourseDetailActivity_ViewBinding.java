/*
 * Links the view fields of OnlineCourseDetailActivity to the views found by id under a source
 * view, and clears those fields again on unbind. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which throws if a view is missing or is not of the given class.
 * The quoted field text is only used in that error message. unbind nulls every field the
 * constructor set and then drops the target, so one binder serves one bind and unbind cycle.
 * Create it after the layout is in place, and call unbind once when the activity's views are no
 * longer used.
 */
package com.torteren.ymm.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torteren.ymm.R;
import com.torteren.ymm.util.ijkplay.widget.IjkVideoView;
import com.torteren.ymm.view.CustomRatingBar;

public class OnlineCourseDetailActivity_ViewBinding<T extends OnlineCourseDetailActivity> implements Unbinder {
  /**
   * The target is kept until unbind. A null value here means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public OnlineCourseDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The third argument names the field for the exception message raised when the lookup fails.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.rlContentVideo = Utils.findRequiredViewAsType(source, R.id.rl_content_video, "field 'rlContentVideo'", RelativeLayout.class);
    // The view at vv_videovie must be an IjkVideoView, or the typed lookup fails when the activity
    // binds.
    target.vvVideovie = Utils.findRequiredViewAsType(source, R.id.vv_videovie, "field 'vvVideovie'", IjkVideoView.class);
    target.btnVideoPause = Utils.findRequiredViewAsType(source, R.id.btn_video_pause, "field 'btnVideoPause'", Button.class);
    target.tvVideoTimer = Utils.findRequiredViewAsType(source, R.id.tv_video_timer, "field 'tvVideoTimer'", TextView.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.ivVideoFullscreen = Utils.findRequiredViewAsType(source, R.id.iv_video_fullscreen, "field 'ivVideoFullscreen'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.rlVideoTool = Utils.findRequiredViewAsType(source, R.id.rl_video_tool, "field 'rlVideoTool'", RelativeLayout.class);
    target.rlVideoTop = Utils.findRequiredViewAsType(source, R.id.rl_video_top, "field 'rlVideoTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", CustomRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvStudyCount = Utils.findRequiredViewAsType(source, R.id.tv_study_count, "field 'tvStudyCount'", TextView.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // This field is bound as a LinearLayout, so the view at rl_video_root must be a LinearLayout
    // or the lookup throws.
    target.rlVideoRoot = Utils.findRequiredViewAsType(source, R.id.rl_video_root, "field 'rlVideoRoot'", LinearLayout.class);
    target.ivVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'ivVideoBg'", ImageView.class);
    // The xTablayout field is an XTabLayout, and vp is a ViewPager. Each must match the class of
    // the view at its id.
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this guard and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is set to null so the activity holds no references to these views after unbind.
    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.rlContentVideo = null;
    target.vvVideovie = null;
    target.btnVideoPause = null;
    target.tvVideoTimer = null;
    target.sbVideo = null;
    target.ivVideoFullscreen = null;
    target.rlVideo = null;
    target.rlVideoTool = null;
    target.rlVideoTop = null;
    target.tvTitle = null;
    target.tvTeacher = null;
    target.ratingBar = null;
    target.tvScore = null;
    target.tvStudyCount = null;
    target.llScore = null;
    target.tvPrice = null;
    target.rlVideoRoot = null;
    target.ivVideoBg = null;
    target.xTablayout = null;
    target.vp = null;
    target.tvJoin = null;

    // Clearing the target here is what makes the guard above reject any later unbind.
    this.target = null;
  }
}
