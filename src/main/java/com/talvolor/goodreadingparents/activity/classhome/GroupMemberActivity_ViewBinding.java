/*
 * Binds GroupMemberActivity's four view fields to views found by id under the given source view,
 * with the rvParents field taking the rvGroupMember id, and nulls them on unbind.
 * Utils.findRequiredViewAsType throws when a view is missing or has another type, so the layout
 * must define every listed id.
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

public class GroupMemberActivity_ViewBinding implements Unbinder {

    private GroupMemberActivity target;

    @UiThread
    public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'",TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'",TextView.class);
        target.srlGroupMember = Utils.findRequiredViewAsType(source, R.id.srlGroupMember, "field 'srlGroupMember'",SwipeRefreshLayout.class);
        target.rvParents = Utils.findRequiredViewAsType(source, R.id.rvGroupMember, "field 'rvParents'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupMemberActivity target = this.target;
        // The target is cleared right after this check, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.srlGroupMember = null;
        target.rvParents = null;

    }
}
