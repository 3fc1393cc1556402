/*
 * ButterKnife binding for OtherVideoPlayActivity: the constructor fills mRvRoot and btnFinish from
 * the inflated layout, and unbind clears both.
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

public class OtherVideoPlayActivity_ViewBinding<T extends OtherVideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OtherVideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of another type, naming the field in
    // its message.
    target.mRvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'mRvRoot'", RecyclerView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvRoot = null;
    target.btnFinish = null;

    this.target = null;
  }
}
