/*
 * Connects each @BindView field of OnlineCommentFragment to its view in the inflated layout, and
 * clears those fields again. ButterKnife.bind in the fragment creates this binding, and the
 * constructor looks up each id under source and assigns the result to the matching field.
 * findRequiredViewAsType fails if a view is missing or has a different type, and names the quoted
 * field in its message. unbind nulls the same fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.torteren.ymm.activity.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.view.CustomRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OnlineCommentFragment_ViewBinding<T extends OnlineCommentFragment> implements Unbinder {
  /**
   * Null after unbind; this is what marks the bindings as already cleared.
   */
  protected T target;


  @UiThread
  public OnlineCommentFragment_ViewBinding(T target, View source) {
    // Kept so that unbind clears the same fragment that was bound here.
    this.target = target;

    // Each lookup searches the view tree under source by id; the quoted field name is used only in
    // the error raised when the view is absent or of the wrong type.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llBusinessComment = Utils.findRequiredViewAsType(source, R.id.ll_business_comment, "field 'llBusinessComment'", LinearLayout.class);
    target.tfl = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'tfl'", TagFlowLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", RoundedImageView.class);
    target.tvUser1 = Utils.findRequiredViewAsType(source, R.id.tv_user1, "field 'tvUser1'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.rating_bar1, "field 'ratingBar1'", CustomRatingBar.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", RoundedImageView.class);
    target.tvUser2 = Utils.findRequiredViewAsType(source, R.id.tv_user2, "field 'tvUser2'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.rating_bar2, "field 'ratingBar2'", CustomRatingBar.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.llContent2 = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
    target.llWholeComment = Utils.findRequiredViewAsType(source, R.id.ll_whole_comment, "field 'llWholeComment'", LinearLayout.class);
    target.llNoComment = Utils.findRequiredViewAsType(source, R.id.ll_nocomment, "field 'llNoComment'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy, so the null check and the clearing below act on one reference.
    T target = this.target;
    // Once target has been set to null at the end of unbind, any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list must match the assignments in the constructor, so that the fragment holds no view
    // after unbinding.
    target.tvCount = null;
    target.llBusinessComment = null;
    target.tfl = null;
    target.iv1 = null;
    target.tvUser1 = null;
    target.tvDate1 = null;
    target.ratingBar1 = null;
    target.tvContent1 = null;
    target.llContent1 = null;
    target.iv2 = null;
    target.tvUser2 = null;
    target.tvDate2 = null;
    target.ratingBar2 = null;
    target.tvContent2 = null;
    target.llContent2 = null;
    target.llWholeComment = null;
    target.llNoComment = null;
    target.llContent = null;

    // Clearing the reference last makes this binding unusable and marks it for the check above.
    this.target = null;
  }
}
