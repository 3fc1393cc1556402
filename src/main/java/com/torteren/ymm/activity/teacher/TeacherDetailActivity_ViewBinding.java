/*
 * Connects TeacherDetailActivity's @BindView fields to views in an inflated hierarchy. The
 * constructor looks up each id in source and stores the typed view in the matching field of the
 * target. unbind sets those fields back to null and drops the target, so a binding is built once
 * per layout and cleared at most once.
 */
package com.torteren.ymm.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.teacher.view.TeacherDetailCommentView;

public class TeacherDetailActivity_ViewBinding<T extends TeacherDetailActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each ButterKnife lookup fails if the id is missing from source, and
   * the quoted field name is used in that error.
   */
  @UiThread
  public TeacherDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each field gets the view with its matching id, cast to the field's declared type, such as
    // RoundedImageView for iv and TeacherDetailCommentView for viewComment.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.llUserContent = Utils.findRequiredViewAsType(source, R.id.ll_user_content, "field 'llUserContent'", LinearLayout.class);
    target.tvMoreData = Utils.findRequiredViewAsType(source, R.id.tv_more_data, "field 'tvMoreData'", TextView.class);
    target.llWork = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.llWorkContainer = Utils.findRequiredViewAsType(source, R.id.ll_work_container, "field 'llWorkContainer'", LinearLayout.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.llSelectContainer = Utils.findRequiredViewAsType(source, R.id.ll_select_container, "field 'llSelectContainer'", LinearLayout.class);
    target.llLecture = Utils.findRequiredViewAsType(source, R.id.ll_lecture, "field 'llLecture'", LinearLayout.class);
    target.llLectureContainer = Utils.findRequiredViewAsType(source, R.id.ll_lecture_container, "field 'llLectureContainer'", LinearLayout.class);
    target.llNocomment = Utils.findRequiredViewAsType(source, R.id.ll_nocomment, "field 'llNocomment'", LinearLayout.class);
    target.viewComment = Utils.findRequiredViewAsType(source, R.id.view_comment, "field 'viewComment'", TeacherDetailCommentView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    target.tvCateArr = Utils.findRequiredViewAsType(source, R.id.tv_cate_arr, "field 'tvCateArr'", TextView.class);
    target.tvEducationList = Utils.findRequiredViewAsType(source, R.id.tv_education_list, "field 'tvEducationList'", TextView.class);
    target.tvHonors = Utils.findRequiredViewAsType(source, R.id.tv_honors, "field 'tvHonors'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivMyPortrait = Utils.findRequiredViewAsType(source, R.id.iv_my_portrait, "field 'ivMyPortrait'", ImageView.class);
    target.llMyComment = Utils.findRequiredViewAsType(source, R.id.ll_my_comment, "field 'llMyComment'", LinearLayout.class);
    target.llCommentList = Utils.findRequiredViewAsType(source, R.id.ll_comment_list, "field 'llCommentList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every bound field to null means the activity holds no view references after
    // unbinding.
    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.iv = null;
    target.llUserContent = null;
    target.tvMoreData = null;
    target.llWork = null;
    target.llWorkContainer = null;
    target.llSelect = null;
    target.llSelectContainer = null;
    target.llLecture = null;
    target.llLectureContainer = null;
    target.llNocomment = null;
    target.viewComment = null;
    target.tvName = null;
    target.tvYears = null;
    target.tvCateArr = null;
    target.tvEducationList = null;
    target.tvHonors = null;
    target.ivBg = null;
    target.ivMyPortrait = null;
    target.llMyComment = null;
    target.llCommentList = null;

    // Clearing the reference last makes any later unbind call take the exception path above.
    this.target = null;
  }
}
