/*
 * Binds the four views that UlineCommentListActivity declares with @BindView, looking each one up
 * by id in the source view, and clears them again on unbind. Each lookup uses
 * findRequiredViewAsType, which fails when a view with that id is missing or is not of the
 * expected type.
 */
package com.torteren.ymm.activity.maincourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.ymm.R;

public class UlineCommentListActivity_ViewBinding<T extends UlineCommentListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UlineCommentListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btnIncludeFinish = Utils.findRequiredViewAsType(source, R.id.btn_include_finish, "field 'btnIncludeFinish'", Button.class);
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled below, so a second unbind call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnIncludeFinish = null;
        target.tvIncludeTitle = null;
        target.rv = null;
        target.srl = null;
        // Dropping the target also releases the binding's reference to the activity.
        this.target = null;
    }
}
