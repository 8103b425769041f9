/*
 * Assigns HomeWorkHistoryActivity's four view fields from views found by id in the given source,
 * and nulls them on unbind. Because target is cleared by the first unbind, a second call throws
 * IllegalStateException.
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

public class HomeWorkHistoryActivity_ViewBinding implements Unbinder {
    private HomeWorkHistoryActivity target;

    @UiThread
    public HomeWorkHistoryActivity_ViewBinding(HomeWorkHistoryActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view is not the named type, naming the
        // field in the message.
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.srlHomeworkHis = Utils.findRequiredViewAsType(source, R.id.srlHomeworkHis, "field 'srlHomeworkHis'", SwipeRefreshLayout.class);
        target.rvHomeworkHis = Utils.findRequiredViewAsType(source, R.id.rvHomeworkHis, "field 'rvHomeworkHis'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeWorkHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCenterTitle = null;
        target.tvBack = null;
        target.srlHomeworkHis = null;
        target.rvHomeworkHis = null;
    }
}
