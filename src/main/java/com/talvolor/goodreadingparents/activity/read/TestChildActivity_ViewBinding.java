/*
 * Fills TestChildActivity's three bound view fields from a root view and sets them back to null on
 * unbind; a second unbind throws.
 */
package com.talvolor.goodreadingparents.activity.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class TestChildActivity_ViewBinding implements Unbinder {
    private TestChildActivity target;

    @UiThread
    public TestChildActivity_ViewBinding(TestChildActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.rvTestQuestion = Utils.findRequiredViewAsType(source, R.id.rvTestQuestion, "field 'rvTestQuestion'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestChildActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, which is also what makes a
        // repeated unbind fail at the check above.
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.rvTestQuestion = null;
    }
}
