/*
 * Fills and clears the SettingActivity view fields that ButterKnife.bind finds by the activity's
 * class name. The constructor looks up eight ids under the root view, and unbind nulls those same
 * fields once.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is what makes a second unbind throw.
     */
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException that names the quoted field if the
        // id is absent or has the wrong type, so the settings layout must define all eight.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.llWeixinBind = Utils.findRequiredViewAsType(source, R.id.llWeixinBind, "field 'llWeixinBind'", LinearLayout.class);
        target.tvWeChartBind = Utils.findRequiredViewAsType(source, R.id.tvWeChartBind, "field 'tvWeChartBind'", TextView.class);
        target.llAboutYueZan = Utils.findRequiredViewAsType(source, R.id.llAboutYueZan, "field 'llAboutYueZan'", LinearLayout.class);
        target.llLoginOut = Utils.findRequiredViewAsType(source, R.id.llLoginOut, "field 'llLoginOut'", LinearLayout.class);
        target.llClearCache = Utils.findRequiredViewAsType(source, R.id.llClearCache, "field 'llClearCache'", LinearLayout.class);
        target.tvCacheNum = Utils.findRequiredViewAsType(source, R.id.tvCacheNum, "field 'tvCacheNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind ends here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released while the activity object lives on.
        target.tvBack = null;
        target.tvCenterTitle = null;
        target.llWeixinBind = null;
        target.tvWeChartBind = null;
        target.llAboutYueZan = null;
        target.llLoginOut = null;
        target.llClearCache = null;
        target.tvCacheNum = null;
    }
}
