/*
 * Binds MainActivity's annotated view fields. The constructor looks up each view by id in the
 * given source view and stores it in the matching field of the target, and unbind clears those
 * fields again. unbind may be called once, and a second call throws.
 */
package com.torteren.ymm.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;
import com.torteren.ymm.view.NoSlideViewpager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in its message.
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", NoSlideViewpager.class);
    target.homePage = Utils.findRequiredViewAsType(source, R.id.home_page, "field 'homePage'", RadioButton.class);
    target.curriculumPage = Utils.findRequiredViewAsType(source, R.id.curriculum_page, "field 'curriculumPage'", RadioButton.class);
    target.studyPage = Utils.findRequiredViewAsType(source, R.id.study_page, "field 'studyPage'", RadioButton.class);
    target.myPage = Utils.findRequiredViewAsType(source, R.id.my_page, "field 'myPage'", RadioButton.class);
    target.ivSendVideo = Utils.findRequiredViewAsType(source, R.id.iv_send_video, "field 'ivSendVideo'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgMain = null;
    target.vpMain = null;
    target.homePage = null;
    target.curriculumPage = null;
    target.studyPage = null;
    target.myPage = null;
    target.ivSendVideo = null;

    this.target = null;
  }
}
