/*
 * Binds four views of HomeReadActivity by id from the given source view: the back text, the center
 * title, the swipe refresh layout and the list. Binding fails when any of them is missing or has
 * another type. unbind nulls the same four fields and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.talvolor.goodreadingparents.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class HomeReadActivity_ViewBinding implements Unbinder {
    private HomeReadActivity target;

    @UiThread
    public HomeReadActivity_ViewBinding(HomeReadActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.srlHomeReadPull = Utils.findRequiredViewAsType(source, R.id.srlHomeReadPull, "field 'srlHomeReadPull'", SwipeRefreshLayout.class);
        target.rvHomeRead = Utils.findRequiredViewAsType(source, R.id.rvHomeRead, "field 'rvHomeRead'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeReadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later unbind call fails at the
        // null check above.
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.srlHomeReadPull = null;
        target.rvHomeRead = null;
    }
}
