/*
 * Binds TimeBankActivity's nine views from the source view into the activity's fields, and later
 * clears them. The constructor looks up each view by id and casts it to the field's type, so a
 * missing or mistyped view fails at bind time. unbind nulls the same fields and the stored target,
 * which makes a second call throw.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class TimeBankActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private TimeBankActivity target;

  @UiThread
  public TimeBankActivity_ViewBinding(TimeBankActivity target, View source) {
    this.target = target;

    // Throws at bind time, with the quoted field description in the message, if the id is absent
    // under source or the view is not of the requested class.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rvTime, "field 'rvTime'", RecyclerView.class);
    target.rvBankType = Utils.findRequiredViewAsType(source, R.id.rvBankType, "field 'rvBankType'", RecyclerView.class);
    target.tvSpecDate = Utils.findRequiredViewAsType(source, R.id.tvSpecDate, "field 'tvSpecDate'", TextView.class);
    target.ivSchoolDay = Utils.findRequiredViewAsType(source, R.id.ivSchoolDay, "field 'ivSchoolDay'", ImageView.class);
    target.tvDayType = Utils.findRequiredViewAsType(source, R.id.tvDayType, "field 'tvDayType'", TextView.class);
    target.ivComfirm = Utils.findRequiredViewAsType(source, R.id.ivComfirm, "field 'ivComfirm'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimeBankActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any code that runs after unbind, such as a late response callback in the activity, sees
    // these fields as null.
    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.rvTime = null;
    target.rvBankType = null;
    target.tvSpecDate = null;
    target.ivSchoolDay = null;
    target.tvDayType = null;
    target.ivComfirm = null;
  }
}
