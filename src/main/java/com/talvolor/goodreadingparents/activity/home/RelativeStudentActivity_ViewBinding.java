/*
 * Wires the view fields of a RelativeStudentActivity to views found under a root view, and later
 * clears them. The constructor looks up all ten fields by resource id and stores the target.
 * unbind() must then be called at most once: it drops the target and nulls every field it set.
 */
package com.talvolor.goodreadingparents.activity.home;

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

public class RelativeStudentActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is
     * detected.
     */
    private RelativeStudentActivity target;

    @UiThread
    public RelativeStudentActivity_ViewBinding(RelativeStudentActivity target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the result to the given class. If the
        // id is missing or the type does not match, ButterKnife throws an IllegalStateException
        // that names the quoted field, so the layout must contain all ten ids.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.ivStudentAvatar = Utils.findRequiredViewAsType(source, R.id.ivStudentAvatar, "field 'ivStudentAvatar'", ImageView.class);
        target.tvTopStudentName = Utils.findRequiredViewAsType(source, R.id.tvTopStudentName, "field 'tvTopStudentName'", TextView.class);
        target.tvStudentSchool = Utils.findRequiredViewAsType(source, R.id.tvStudentSchool, "field 'tvStudentSchool'", TextView.class);
        target.tvBottomStudentName = Utils.findRequiredViewAsType(source, R.id.tvBottomStudentName, "field 'tvBottomStudentName'", TextView.class);
        target.flParent = Utils.findRequiredViewAsType(source, R.id.flParent, "field 'flParent'", FrameLayout.class);
        target.vpParent = Utils.findRequiredViewAsType(source, R.id.vpParent, "field 'vpParent'", ViewPager.class);
        target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tvParentName, "field 'tvParentName'", TextView.class);
        target.ivAffirmRelevance = Utils.findRequiredViewAsType(source, R.id.ivAffirmRelevance, "field 'ivAffirmRelevance'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelativeStudentActivity target = this.target;
        // Clearing the reference before the fields makes a second call fail here rather than touch
        // a target it no longer owns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields stops the activity object from holding its views after
        // unbinding.
        target.tvBack = null;
        target.tvCenterTitle = null;
        target.ivStudentAvatar = null;
        target.tvTopStudentName = null;
        target.tvStudentSchool = null;
        target.tvBottomStudentName = null;
        target.flParent = null;
        target.vpParent = null;
        target.tvParentName = null;
        target.ivAffirmRelevance = null;
    }
}
