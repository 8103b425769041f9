/*
 * Links FamilyBillActivity's annotated view fields to the views in its layout. The constructor
 * finds each view by id in source and assigns it to the target's field, casting to the field's
 * type. unbind later drops the target and sets the same eleven fields to null, so the activity
 * holds no view references after unbinding.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class FamilyBillActivity_ViewBinding implements Unbinder {
    private FamilyBillActivity target;

    @UiThread
    public FamilyBillActivity_ViewBinding(FamilyBillActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from source or the view has another type.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
        target.llStatistics = Utils.findRequiredViewAsType(source, R.id.llStatistics, "field 'llStatistics'", LinearLayout.class);
        target.rvFamilyMember = Utils.findRequiredViewAsType(source, R.id.rvFamilyMember, "field 'rvFamilyMember'", RecyclerView.class);
        target.rvBill = Utils.findRequiredViewAsType(source, R.id.rvBill, "field 'rvBill'", RecyclerView.class);
        target.llMembers = Utils.findRequiredViewAsType(source, R.id.llMembers, "field 'llMembers'", LinearLayout.class);
        // vEmpty is declared as a plain View, so no cast is needed.
        target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyBillActivity target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.tvRightTxt = null;
        target.llStatistics = null;
        target.rvFamilyMember = null;
        target.rvBill = null;
        target.llMembers = null;
        target.vEmpty = null;
        target.tvAdd = null;
        target.tvDate = null;
        target.llDate = null;
    }
}
