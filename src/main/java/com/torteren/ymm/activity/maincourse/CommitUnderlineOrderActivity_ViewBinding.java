/*
 * Connects the views of CommitUnderlineOrderActivity's layout to its @BindView fields and later
 * releases them. The constructor looks up each id under source and stores the cast view in the
 * matching field of target. unbind sets every one of those fields back to null and drops the
 * target reference, so a binding can be released only once.
 */
package com.torteren.ymm.activity.maincourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommitUnderlineOrderActivity_ViewBinding<T extends CommitUnderlineOrderActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Marked to run on the UI thread. findRequiredViewAsType throws an exception naming the field
   * when an id is missing under source or the view is not of the expected class, so removing or
   * retyping one of these ids in the layout breaks the screen as soon as it binds.
   */
  @UiThread
  public CommitUnderlineOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name in each call is used only for that error message, so it must match the
    // field for the message to point to the right place.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivIncrease = Utils.findRequiredViewAsType(source, R.id.iv_increase, "field 'ivIncrease'", ImageView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivAlltimeRetreat = Utils.findRequiredViewAsType(source, R.id.iv_alltime_retreat, "field 'ivAlltimeRetreat'", ImageView.class);
    target.tvAlltimeRetreat = Utils.findRequiredViewAsType(source, R.id.tv_alltime_retreat, "field 'tvAlltimeRetreat'", TextView.class);
    target.llAlltimeRetreat = Utils.findRequiredViewAsType(source, R.id.ll_alltime_retreat, "field 'llAlltimeRetreat'", LinearLayout.class);
    target.ivExpireRetreat = Utils.findRequiredViewAsType(source, R.id.iv_expire_retreat, "field 'ivExpireRetreat'", ImageView.class);
    target.tvExpireRetreat = Utils.findRequiredViewAsType(source, R.id.tv_expire_retreat, "field 'tvExpireRetreat'", TextView.class);
    target.llExpireRetreat = Utils.findRequiredViewAsType(source, R.id.ll_expire_retreat, "field 'llExpireRetreat'", LinearLayout.class);
    target.btnGoPay = Utils.findRequiredViewAsType(source, R.id.btn_go_pay, "field 'btnGoPay'", Button.class);
    // tfl and rv are the class-option tag layout and the store list that the activity fills in
    // setData.
    target.tfl = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'tfl'", TagFlowLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvCourseInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_info, "field 'tvCourseInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.ivPortrait = null;
    target.tvTitle = null;
    target.ivContent = null;
    target.tvName = null;
    target.tvLabel = null;
    target.tvPrice = null;
    target.ivReduce = null;
    target.tvCount = null;
    target.ivIncrease = null;
    target.tvShopPrice = null;
    target.tvDiscountPrice = null;
    target.tvVoucher = null;
    target.tvTotalPrice = null;
    target.tvPhone = null;
    target.ivAlltimeRetreat = null;
    target.tvAlltimeRetreat = null;
    target.llAlltimeRetreat = null;
    target.ivExpireRetreat = null;
    target.tvExpireRetreat = null;
    target.llExpireRetreat = null;
    target.btnGoPay = null;
    target.tfl = null;
    target.rv = null;
    target.tvCourseInfo = null;

    // Nulling target last is what makes the guard above reject a repeat call.
    this.target = null;
  }
}
