/*
 * Fills RecordVideoPlayActivity's list and finish-button fields with views looked up by id in a
 * source view, and clears them in unbind. Each lookup is required, so a missing view fails in the
 * constructor. unbind can run only once per binding.
 */
package com.torteren.ymm.activity.mainhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

public class RecordVideoPlayActivity_ViewBinding<T extends RecordVideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordVideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'mRvRoot'", RecyclerView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRoot = null;
    target.btnFinish = null;
  }
}
