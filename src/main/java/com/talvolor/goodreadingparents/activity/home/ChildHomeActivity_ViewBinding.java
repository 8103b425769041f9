/*
 * Connects ChildHomeActivity's annotated view fields to the views of its layout. The constructor
 * finds each view by id in the source view, checks its type and stores it in the matching activity
 * field. unbind later clears those fields so the activity no longer holds the views. The field
 * list mirrors the activity's @BindView declarations, so adding, removing or retyping one there
 * means the same change here.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ChildHomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set to null by unbind, which marks the
     * bindings as cleared.
     */
    private ChildHomeActivity target;

    /**
     * Must run on the UI thread. Each lookup is required: a missing id or a view of the wrong
     * class throws, and the quoted field name appears in the error message. Fields are filled in
     * declaration order, so a failure leaves the later fields unset.
     */
    @UiThread
    public ChildHomeActivity_ViewBinding(ChildHomeActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.srlPull = Utils.findRequiredViewAsType(source, R.id.srlPull, "field 'srlPull'", SwipeRefreshLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvClassRanking = Utils.findRequiredViewAsType(source, R.id.tvClassRanking, "field 'tvClassRanking'", TextView.class);
        target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tvParentName, "field 'tvParentName'", TextView.class);
        target.ivParentAvatar = Utils.findRequiredViewAsType(source, R.id.ivParentAvatar, "field 'ivParentAvatar'", ImageView.class);
        target.tvSunNum = Utils.findRequiredViewAsType(source, R.id.tvSunNum, "field 'tvSunNum'", TextView.class);
        target.tvMoonNum = Utils.findRequiredViewAsType(source, R.id.tvMoonNum, "field 'tvMoonNum'", TextView.class);
        target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tvStarNum, "field 'tvStarNum'", TextView.class);
        target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tvReadNumber, "field 'tvReadNumber'", TextView.class);
        target.tvJobNumber = Utils.findRequiredViewAsType(source, R.id.tvJobNumber, "field 'tvJobNumber'", TextView.class);
        target.tvDiaryNumber = Utils.findRequiredViewAsType(source, R.id.tvDiaryNumber, "field 'tvDiaryNumber'", TextView.class);
        target.tvCompositionNumber = Utils.findRequiredViewAsType(source, R.id.tvCompositionNumber, "field 'tvCompositionNumber'", TextView.class);
        target.llRead = Utils.findRequiredViewAsType(source, R.id.llRead, "field 'llRead'", LinearLayout.class);
        target.tvReadType = Utils.findRequiredViewAsType(source, R.id.tvReadType, "field 'tvReadType'", TextView.class);
        target.llJob = Utils.findRequiredViewAsType(source, R.id.llJob, "field 'llJob'", LinearLayout.class);
        target.tvJobType = Utils.findRequiredViewAsType(source, R.id.tvJobType, "field 'tvJobType'", TextView.class);
        target.llDiary = Utils.findRequiredViewAsType(source, R.id.llDiary, "field 'llDiary'", LinearLayout.class);
        target.tvDiaryType = Utils.findRequiredViewAsType(source, R.id.tvDiaryType, "field 'tvDiaryType'", TextView.class);
        target.llComposition = Utils.findRequiredViewAsType(source, R.id.llComposition, "field 'llComposition'", LinearLayout.class);
        target.tvCompositionType = Utils.findRequiredViewAsType(source, R.id.tvCompositionType, "field 'tvCompositionType'", TextView.class);
    }

    /**
     * Subclasses that override this must call it. It reads and clears target before touching any
     * field, so a second call fails fast instead of working on stale state.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChildHomeActivity target = this.target;
        // Unbinding twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view reference is cleared so that the activity no longer keeps the layout's views
        // reachable after unbinding.
        target.tvBack = null;
        target.tvCenterTitle = null;
        target.rl = null;
        target.srlPull = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvClassRanking = null;
        target.tvParentName = null;
        target.ivParentAvatar = null;
        target.tvSunNum = null;
        target.tvMoonNum = null;
        target.tvStarNum = null;
        target.tvReadNumber = null;
        target.tvJobNumber = null;
        target.tvDiaryNumber = null;
        target.tvCompositionNumber = null;
        target.llRead = null;
        target.tvReadType = null;
        target.llJob = null;
        target.tvJobType = null;
        target.llDiary = null;
        target.tvDiaryType = null;
        target.llComposition = null;
        target.tvCompositionType = null;
    }
}
