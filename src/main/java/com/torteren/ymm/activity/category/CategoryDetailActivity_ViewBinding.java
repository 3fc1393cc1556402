/*
 * ButterKnife binding for CategoryDetailActivity. The constructor finds nine views in the source
 * view by id, including the filter library's DropDownMenu, and assigns them to the activity's
 * package-visible fields. unbind sets all nine fields and its own target to null.
 * findRequiredViewAsType fails, naming the field in its message, when an id is missing or the view
 * type does not match.
 */
package com.torteren.ymm.activity.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baiiu.filter.DropDownMenu;
import com.torteren.ymm.R;

public class CategoryDetailActivity_ViewBinding<T extends CategoryDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks the view's type against the given class, so changing a widget's class in
    // the layout requires changing the field type here and in the activity.
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNoresult = Utils.findRequiredViewAsType(source, R.id.tv_noresult, "field 'tvNoresult'", TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFinish = null;
    target.ivSearch = null;
    target.et = null;
    target.rlSearch = null;
    target.tvSearch = null;
    target.rv = null;
    target.tvNoresult = null;
    target.rlLayout = null;
    target.dropDownMenu = null;

    // Clearing target last is what the check above uses to detect an already-used binding.
    this.target = null;
  }
}
