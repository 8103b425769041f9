/*
 * Fills twelve view fields of a FamilyBillDetailActivity from a source view and later clears them.
 * The constructor looks up each field by its resource id through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if the id is absent or the view is not of the
 * requested type, so the layout given as source must hold all twelve. unbind must follow the
 * constructor and may run once: it drops the kept target reference and then nulls the same twelve
 * fields.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class FamilyBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; it is set to null on unbind, which is how a second
   * unbind is detected.
   */
  private FamilyBillDetailActivity target;

  @UiThread
  public FamilyBillDetailActivity_ViewBinding(FamilyBillDetailActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tvFollowNum, "field 'tvFollowNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDayTxt = Utils.findRequiredViewAsType(source, R.id.tvDayTxt, "field 'tvDayTxt'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyBillDetailActivity target = this.target;
    // A repeat call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.ivType = null;
    target.tvTitle = null;
    target.tvFollowNum = null;
    target.tvName = null;
    target.tvDayTxt = null;
    target.tvSubject = null;
    target.tvData = null;
    target.tvComment = null;
    target.tvUpdate = null;
  }
}
