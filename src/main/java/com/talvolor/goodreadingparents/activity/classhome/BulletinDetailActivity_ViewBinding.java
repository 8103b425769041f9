/*
 * Fills the bulletin detail activity's back and title fields with TextViews found under a root
 * view, and nulls both on unbind. Either lookup throws if its id is missing or its view is not a
 * TextView. Calling unbind twice throws because the stored activity is cleared on the first call.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class BulletinDetailActivity_ViewBinding implements Unbinder {
    private BulletinDetailActivity target;

    @UiThread
    public BulletinDetailActivity_ViewBinding(BulletinDetailActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BulletinDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
    }
}
