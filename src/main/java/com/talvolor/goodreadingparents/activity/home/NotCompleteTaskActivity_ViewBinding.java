/*
 * Connects a NotCompleteTaskActivity to its back label, centre title, swipe-refresh layout and
 * task list by resource id when it is constructed, and clears all four fields in unbind. The
 * target is dropped on the first unbind, so calling unbind twice throws IllegalStateException.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class NotCompleteTaskActivity_ViewBinding implements Unbinder {
    private NotCompleteTaskActivity target;

    @UiThread
    public NotCompleteTaskActivity_ViewBinding(NotCompleteTaskActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        // The refresh layout is looked up as a SwipeRefreshLayout; a view of another class under
        // this id makes construction fail.
        target.srlTaskPull = Utils.findRequiredViewAsType(source, R.id.srlTaskPull, "field 'srlTaskPull'", SwipeRefreshLayout.class);
        target.rvNotCompleteTask = Utils.findRequiredViewAsType(source, R.id.rvNotCompleteTask, "field 'rvNotCompleteTask'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotCompleteTaskActivity target = this.target;
        // The check happens before any field is touched, so a repeated unbind changes nothing on
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.srlTaskPull = null;
        target.rvNotCompleteTask = null;
    }
}
