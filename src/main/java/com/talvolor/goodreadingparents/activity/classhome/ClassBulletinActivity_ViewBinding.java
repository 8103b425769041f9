/*
 * Fills the class bulletin activity's title and back TextViews, its SwipeRefreshLayout and its
 * RecyclerView from views found under a root view, and nulls all four on unbind. The constructor
 * must run before the activity touches these fields. Each lookup throws if its id is absent or its
 * view has another type. unbind throws when called a second time because it clears the stored
 * activity first.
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

public class ClassBulletinActivity_ViewBinding implements Unbinder {
    private ClassBulletinActivity target;

    @UiThread
    public ClassBulletinActivity_ViewBinding(ClassBulletinActivity target, View source) {
        this.target = target;

        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.srlMessagePull = Utils.findRequiredViewAsType(source, R.id.srlMessagePull, "field 'srlMessagePull'", SwipeRefreshLayout.class);
        target.rvClassBulletin = Utils.findRequiredViewAsType(source, R.id.rvClassBulletin, "field 'rvClassBulletin'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassBulletinActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCenterTitle = null;
        target.tvBack = null;
        target.srlMessagePull = null;
        target.rvClassBulletin = null;
    }
}
