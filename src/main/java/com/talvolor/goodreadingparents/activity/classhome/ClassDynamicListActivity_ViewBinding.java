/*
 * Binds ClassDynamicListActivity's four view fields to views found by id under the given source
 * view and clears them again on unbind. Utils.findRequiredViewAsType throws when a view is absent
 * or of another type, quoting the field description in its message, so the layout must contain all
 * four ids. ButterKnife.bind(this) in the activity reaches this class by its name.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ClassDynamicListActivity_ViewBinding implements Unbinder {
    private ClassDynamicListActivity target;

    @UiThread
    public ClassDynamicListActivity_ViewBinding(ClassDynamicListActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.srlClassDynamic = Utils.findRequiredViewAsType(source, R.id.srlClassDynamic, "field 'srlClassDynamic'", SwipeRefreshLayout.class);
        target.rvClassDynamic = Utils.findRequiredViewAsType(source, R.id.rvClassDynamic, "field 'rvClassDynamic'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassDynamicListActivity target = this.target;
        // The target reference is nulled right after this check, so a second unbind throws instead
        // of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.srlClassDynamic = null;
        target.rvClassDynamic = null;
    }
}
