/*
 * Connects RecordVideoActivity's seven view fields, including the camera SurfaceView, to their
 * layout views and clears them later. The constructor assigns each lookup from source to target.
 * unbind nulls every field and then target, which makes a second unbind throw.
 */
package com.torteren.ymm.activity.mainhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

public class RecordVideoActivity_ViewBinding<T extends RecordVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id is required: a missing view, or one of another type, fails here with a message
    // naming the field.
    target.mSurfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'mSurfaceview'", SurfaceView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivSwitchCamera = Utils.findRequiredViewAsType(source, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling it twice stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSurfaceview = null;
    target.tvTime = null;
    target.ivSwitchCamera = null;
    target.ivPreview = null;
    target.ivDelete = null;
    target.ivRecord = null;
    target.ivUpload = null;

    this.target = null;
  }
}
