/*
 * Connects the fifteen view fields of FamilyBillAddActivity to views found by id under a given
 * root view, and clears them again on unbind. The constructor does every lookup at once, so the
 * layout must already hold all fifteen ids with matching view types. unbind nulls the activity's
 * fields and drops the target; it can be called only once per binding, and a second call throws.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class FamilyBillAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null here marks the bindings as already cleared.
   */
  private FamilyBillAddActivity target;

  @UiThread
  public FamilyBillAddActivity_ViewBinding(FamilyBillAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or it is not the given type, and uses
    // the quoted field name in its error message.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'"
        , TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.ivMinus, "field 'ivMinus'", ImageView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tvFollowNum, "field 'tvFollowNum'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.etSubject, "field 'etSubject'", EditText.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.rvBillType = Utils.findRequiredViewAsType(source, R.id.rvBillType, "field 'rvBillType'"
        , RecyclerView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyBillAddActivity target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view reference so the activity no longer holds views from this layout after
    // unbinding.
    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.ivMinus = null;
    target.ivPlus = null;
    target.tvNumber = null;
    target.tvFollowNum = null;
    target.ivType = null;
    target.tvTitleName = null;
    target.etSubject = null;
    target.tvData = null;
    target.etRemark = null;
    target.rvBillType = null;
    target.rvMember = null;
    target.tvSave = null;
  }
}
