/*
 * Connects the order detail screen to its layout. The constructor finds twenty-two views in the
 * source view, one for each target field, and assigns each with its expected class. unbind() sets
 * the same twenty-two fields back to null and drops the target, so afterwards the activity holds
 * no reference into the view tree. Adding a view to the activity means adding both a lookup here
 * and a matching null assignment in unbind; otherwise that field keeps its view after unbind.
 */
package com.torteren.ymm.activity.mainmy.activity;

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

/**
 * Binds the title bar and every order detail view to the target; a missing id or another view type
 * fails here with the field name.
 */
public class OrderUlineDetailActivity_ViewBinding<T extends OrderUlineDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderUlineDetailActivity_ViewBinding(T target, View source) {
    // The target is kept only so unbind can reach the same instance later.
    this.target = target;

    // Each lookup passes the field name as text, so a failure message names the field and not only
    // the numeric id.
    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // ivPortrait is looked up as a RoundedImageView, so the layout must declare that class or a
    // subclass under iv_portrait.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llCoilingCode = Utils.findRequiredViewAsType(source, R.id.ll_coiling_code, "field 'llCoilingCode'", LinearLayout.class);
    target.tvAnswerPrice = Utils.findRequiredViewAsType(source, R.id.tv_answer_price, "field 'tvAnswerPrice'", TextView.class);
    target.tvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    target.tvTradeMode = Utils.findRequiredViewAsType(source, R.id.tv_trade_mode, "field 'tvTradeMode'", TextView.class);
    target.tvPlaceTime = Utils.findRequiredViewAsType(source, R.id.tv_place_time, "field 'tvPlaceTime'", TextView.class);
    // The store and code containers are bound as LinearLayout, so changing their type in the
    // layout also means changing the class here.
    target.llStoreContent = Utils.findRequiredViewAsType(source, R.id.ll_store_content, "field 'llStoreContent'", LinearLayout.class);
    target.llCodeContent = Utils.findRequiredViewAsType(source, R.id.ll_code_content, "field 'llCodeContent'", LinearLayout.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing makes a double unbind visible instead of a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.tvState = null;
    target.ivPortrait = null;
    target.tvTitle = null;
    target.ivContent = null;
    target.tvName = null;
    target.tvPrice = null;
    target.llCoilingCode = null;
    target.tvAnswerPrice = null;
    target.tvCommodityPrice = null;
    target.tvDiscountPrice = null;
    target.tvOrderId = null;
    target.tvPayMode = null;
    target.tvTradeMode = null;
    target.tvPlaceTime = null;
    target.llStoreContent = null;
    target.llCodeContent = null;
    target.llStore = null;
    target.tvEvaluate = null;
    target.tvLocation = null;
    target.tvCount = null;

    // Cleared after the fields, so the null check above stays the one marker of a finished unbind.
    this.target = null;
  }
}
