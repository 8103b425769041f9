/*
 * Wires ReadDynamicActivity's four view fields to views in the given source by id, and sets them
 * back to null on unbind.
 */
package com.talvolor.goodreadingparents.activity.read;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ReadDynamicActivity_ViewBinding implements Unbinder {
    private ReadDynamicActivity target;

    @UiThread
    public ReadDynamicActivity_ViewBinding(ReadDynamicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.rvReadDynamic = Utils.findRequiredViewAsType(source, R.id.rvReadDynamic, "field 'rvReadDynamic'", RecyclerView.class);
        target.srlPull = Utils.findRequiredViewAsType(source, R.id.srlPull, "field 'srlPull'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReadDynamicActivity target = this.target;
        // A second unbind returns here because target was already cleared, so repeated calls are
        // harmless.
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.rvReadDynamic = null;
        target.srlPull = null;
    }
}
