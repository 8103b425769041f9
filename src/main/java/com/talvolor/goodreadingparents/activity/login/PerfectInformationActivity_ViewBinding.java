/*
 * Fills each view field of PerfectInformationActivity by finding its id in the source view and
 * checking it against the field's declared type, then clears them all on unbind. The constructor
 * fails if a required view is missing or has another type. unbind may run only once; a second call
 * throws.
 */
package com.talvolor.goodreadingparents.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the bindings as cleared.
     */
    private PerfectInformationActivity target;

    @UiThread
    public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target, View source) {
        this.target = target;

        // The quoted field description is used in the exception message when the id is missing or
        // the view's class does not match.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tvAvatar, "field 'tvAvatar'", TextView.class);
        target.flFamily = Utils.findRequiredViewAsType(source, R.id.flFamily, "field 'flFamily'", FrameLayout.class);
        target.vpFamily = Utils.findRequiredViewAsType(source, R.id.vpFamily, "field 'vpFamily'", ViewPager.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivComplete = Utils.findRequiredViewAsType(source, R.id.ivComplete, "field 'ivComplete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerfectInformationActivity target = this.target;
        // Rejects a repeated unbind instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views after unbind.
        target.tvBack = null;
        target.tvCenterTitle = null;
        target.ivAvatar = null;
        target.tvAvatar = null;
        target.flFamily = null;
        target.vpFamily = null;
        target.tvStudentName = null;
        target.tvName = null;
        target.ivComplete = null;
    }
}
