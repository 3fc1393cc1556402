/*
 * Binds the view fields of a TeacherEvaluateDetailActivity to views inside a given source view,
 * and later clears them. The constructor looks up fifteen ids in turn and stores each typed view
 * straight into the target's fields. unbind sets the same fields back to null and drops the target
 * reference. The object is meant to be built once per target and unbound once, since a second
 * unbind throws.
 */
package com.torteren.ymm.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.view.CustomRatingBar;

public class TeacherEvaluateDetailActivity_ViewBinding<T extends TeacherEvaluateDetailActivity> implements Unbinder {
  /**
   * Held from construction until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public TeacherEvaluateDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is missing or the view has another type. The
    // quoted field name is used in that error message.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", RoundedImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", CustomRatingBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvTeacherLabel = Utils.findRequiredViewAsType(source, R.id.tv_teacher_label, "field 'tvTeacherLabel'", TextView.class);
    target.tvTeacherContent = Utils.findRequiredViewAsType(source, R.id.tv_teacher_content, "field 'tvTeacherContent'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.llBusinessReplyContain = Utils.findRequiredViewAsType(source, R.id.ll_business_reply_contain, "field 'llBusinessReplyContain'", LinearLayout.class);
    target.llBusinessReply = Utils.findRequiredViewAsType(source, R.id.ll_business_reply, "field 'llBusinessReply'", LinearLayout.class);
  }

  /**
   * CallSuper makes any subclass that overrides unbind also call this version, so these fields
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Failing loudly on a repeated unbind exposes double teardown instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means the activity no longer holds on to these views after teardown.
    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.ivPortrait = null;
    target.tvUser = null;
    target.tvDate = null;
    target.ratingBar = null;
    target.tvContent = null;
    target.rlContent = null;
    target.iv = null;
    target.tvTeacher = null;
    target.tvTeacherLabel = null;
    target.tvTeacherContent = null;
    target.tvBusiness = null;
    target.llBusinessReplyContain = null;
    target.llBusinessReply = null;

    // Clearing the reference last arms the guard above for any later call.
    this.target = null;
  }
}
