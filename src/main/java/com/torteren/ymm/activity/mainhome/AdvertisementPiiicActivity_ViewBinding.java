/*
 * Connects AdvertisementPiiicActivity's view fields to its layout and later detaches them. The
 * constructor finds the finish button, the title text and the ad image by id under source and
 * stores them on the target. unbind clears those fields and the target reference, so it can run
 * only once per binding.
 */
package com.torteren.ymm.activity.mainhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

/**
 * Binds the title bar and the ad picture to the target.
 */
public class AdvertisementPiiicActivity_ViewBinding<T extends AdvertisementPiiicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdvertisementPiiicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivAdvertisement = Utils.findRequiredViewAsType(source, R.id.iv_advertisement, "field 'ivAdvertisement'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.ivAdvertisement = null;

    this.target = null;
  }
}
