package com.torteren.ymm.activity.mainhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.torteren.ymm.R;

/**
 * Fills ShotVideoPlayActivity's finish button, title, video player and like icon fields with views
 * found by id in a source view, and clears them in unbind. Each lookup is required and checked
 * against the field's class, so a missing view or a wrong type fails in the constructor.
 */
public class ShotVideoPlayActivity_ViewBinding<T extends ShotVideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShotVideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes any later unbind throw IllegalStateException, so the
    // fields are cleared only once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnIncludeFinish = null;
    target.tvIncludeTitle = null;
    target.videoplayer = null;
    target.ivZan = null;
  }
}
