/*
 * Binds DolphinActivity's five view fields, including the WebView and the right-hand title text,
 * to views found by id under the given source view, and sets them back to null on unbind.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, so the
 * layout must provide every one of these ids.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class DolphinActivity_ViewBinding implements Unbinder {

    private DolphinActivity target;

    @UiThread
    public DolphinActivity_ViewBinding(DolphinActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'",TextView.class);
        target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
        target.srlDolphin = Utils.findRequiredViewAsType(source, R.id.srlDolphin, "field 'srlDolphin'", SwipeRefreshLayout.class);
        target.wvDolphin = Utils.findRequiredViewAsType(source, R.id.wvDolphin, "field 'wvDolphin'", WebView.class);

    }

    @Override
    public void unbind() {
        DolphinActivity target = this.target;
        // Because the target is nulled just after this check, calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.tvRightTxt = null;
        target.srlDolphin = null;
        target.wvDolphin = null;
    }
}
