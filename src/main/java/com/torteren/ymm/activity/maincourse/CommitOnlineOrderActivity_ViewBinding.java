/*
 * Connects CommitOnlineOrderActivity's twenty-three view fields to the views of an inflated
 * layout, and later releases them. The constructor looks each id up in source and casts the view
 * to its field's type. unbind sets every one of the same fields back to null and drops the target,
 * so the activity keeps no views afterwards.
 */
package com.torteren.ymm.activity.maincourse;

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

public class CommitOnlineOrderActivity_ViewBinding<T extends CommitOnlineOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommitOnlineOrderActivity_ViewBinding(T target, View source) {
    // The target is stored so that unbind clears the same instance.
    this.target = target;

    // Every lookup here is required: a missing id, or a view of another class, makes
    // findRequiredViewAsType throw with the quoted field name in its message.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // ivReduce, ivIncrease and the two ll rows carry the ids that the activity's onClick switches
    // on.
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivIncrease = Utils.findRequiredViewAsType(source, R.id.iv_increase, "field 'ivIncrease'", ImageView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    // This field holds the amount the activity sends with the pay request and passes to the pay
    // screen.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivAlltimeRetreat = Utils.findRequiredViewAsType(source, R.id.iv_alltime_retreat, "field 'ivAlltimeRetreat'", ImageView.class);
    target.tvAlltimeRetreat = Utils.findRequiredViewAsType(source, R.id.tv_alltime_retreat, "field 'tvAlltimeRetreat'", TextView.class);
    target.llAlltimeRetreat = Utils.findRequiredViewAsType(source, R.id.ll_alltime_retreat, "field 'llAlltimeRetreat'", LinearLayout.class);
    target.ivExpireRetreat = Utils.findRequiredViewAsType(source, R.id.iv_expire_retreat, "field 'ivExpireRetreat'", ImageView.class);
    target.tvExpireRetreat = Utils.findRequiredViewAsType(source, R.id.tv_expire_retreat, "field 'tvExpireRetreat'", TextView.class);
    target.llExpireRetreat = Utils.findRequiredViewAsType(source, R.id.ll_expire_retreat, "field 'llExpireRetreat'", LinearLayout.class);
    target.btnGoPay = Utils.findRequiredViewAsType(source, R.id.btn_go_pay, "field 'btnGoPay'", Button.class);
  }

  /**
   * Subclasses that override unbind must call this version so that these fields are cleared too.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in the order they were bound. Any field added to the constructor needs
    // a matching line here.
    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.ivPortrait = null;
    target.tvTitle = null;
    target.ivContent = null;
    target.tvName = null;
    target.tvTerm = null;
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

    // Clearing target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
