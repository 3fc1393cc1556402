/*
 * Puts the four views of the local preview video layout (surface view, finish button, record image
 * and next text) into the matching fields of a LocalPreviewVideoActivity, and clears them again.
 * The constructor looks up each view by id in the source view and casts it to the field's type.
 * unbind nulls the fields and then the stored target, so it can succeed only once.
 */
package com.torteren.ymm.activity.mainhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

public class LocalPreviewVideoActivity_ViewBinding<T extends LocalPreviewVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LocalPreviewVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the error that ButterKnife raises when the id is missing or
    // the view has a different type.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceView'", SurfaceView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surfaceView = null;
    target.btnFinish = null;
    target.ivRecord = null;
    target.tvNext = null;

    this.target = null;
  }
}
