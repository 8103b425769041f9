/*
 * Assigns HomeWorkActivity's six view fields from views found by id in the given source view, and
 * nulls them again on unbind. The source must be the inflated activity layout. unbind works once;
 * a second call throws IllegalStateException.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class HomeWorkActivity_ViewBinding implements Unbinder {
    private HomeWorkActivity target;

    @UiThread
    public HomeWorkActivity_ViewBinding(HomeWorkActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the message.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.tvDisplayMessage = Utils.findRequiredViewAsType(source, R.id.tvDisplayMessage, "field 'tvDisplayMessage'", TextView.class);
        target.rvHomeWork = Utils.findRequiredViewAsType(source, R.id.rvHomeWork, "field 'rvHomeWork'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeWorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated call fail the check above.
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.tvRightTxt = null;
        target.llEmpty = null;
        target.tvDisplayMessage = null;
        target.rvHomeWork = null;
    }
}
