/*
 * Connects OnlineIntroduceFragment's four @BindView fields to views in the inflated layout and
 * clears them in unbind. Each lookup fails, naming the field, when its view is missing or of
 * another type. A second unbind throws because target is set to null at the end of the first.
 */
package com.torteren.ymm.activity.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.view.UploadWebLayout;

public class OnlineIntroduceFragment_ViewBinding<T extends OnlineIntroduceFragment> implements Unbinder {
  protected T target;


  @UiThread
  public OnlineIntroduceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llLocalHot = Utils.findRequiredViewAsType(source, R.id.ll_local_hot, "field 'llLocalHot'", LinearLayout.class);
    target.llTeacherContain = Utils.findRequiredViewAsType(source, R.id.ll_teacher_contain, "field 'llTeacherContain'", LinearLayout.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.vUploadWeb = Utils.findRequiredViewAsType(source, R.id.v_upload_web, "field 'vUploadWeb'", UploadWebLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Any call after the first unbind fails here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field assigned in the constructor, so the fragment holds none of these views
    // afterwards.
    target.llLocalHot = null;
    target.llTeacherContain = null;
    target.llTeacher = null;
    target.vUploadWeb = null;

    this.target = null;
  }
}
