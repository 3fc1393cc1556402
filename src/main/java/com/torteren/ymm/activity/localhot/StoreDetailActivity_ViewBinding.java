/*
 * Binds the nine views StoreDetailActivity uses to its fields by id, from the back button and
 * title through the six section views to the no-comment layout. unbind() releases each of them and
 * then the target.
 */
package com.torteren.ymm.activity.localhot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.view.StoreAndUlineDetailCourseView;
import com.torteren.ymm.activity.localhot.view.StoreDetailCommentView;
import com.torteren.ymm.activity.localhot.view.StoreDetailFamousTroopsView;
import com.torteren.ymm.activity.localhot.view.StoreDetailHeadDataView;
import com.torteren.ymm.activity.localhot.view.StoreDetailHeadView;
import com.torteren.ymm.activity.localhot.view.StoreDetailVideoView;

public class StoreDetailActivity_ViewBinding<T extends StoreDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not the named
    // class, and the error message names the field.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    // The section views are custom classes, so the layout must use exactly these types at these
    // ids or binding fails here.
    target.viewHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", StoreDetailHeadView.class);
    target.viewHeadData = Utils.findRequiredViewAsType(source, R.id.view_head_data, "field 'viewHeadData'", StoreDetailHeadDataView.class);
    target.viewCourse = Utils.findRequiredViewAsType(source, R.id.view_course, "field 'viewCourse'", StoreAndUlineDetailCourseView.class);
    target.viewVideo = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'viewVideo'", StoreDetailVideoView.class);
    target.viewFamousTroops = Utils.findRequiredViewAsType(source, R.id.view_famous_troops, "field 'viewFamousTroops'", StoreDetailFamousTroopsView.class);
    target.viewComment = Utils.findRequiredViewAsType(source, R.id.view_comment, "field 'viewComment'", StoreDetailCommentView.class);
    // ll_nocomment is the layout that setData shows in place of the comment view when there are no
    // comments.
    target.llNoComment = Utils.findRequiredViewAsType(source, R.id.ll_nocomment, "field 'llNoComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is null after the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.viewHead = null;
    target.viewHeadData = null;
    target.viewCourse = null;
    target.viewVideo = null;
    target.viewFamousTroops = null;
    target.viewComment = null;
    target.llNoComment = null;

    // Dropping the target last lets the null check above catch repeat calls.
    this.target = null;
  }
}
