/*
 * Wires thirteen views of SystemDetectionActivity's layout into the activity's fields, and later
 * clears them. The constructor looks up each view by id under the given source view and casts it
 * to the field's type. unbind nulls every field the constructor set, and it works only once per
 * binding because a second call finds no target.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class SystemDetectionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target only between construction and unbind; unbind sets it to null, which is how a
   * repeated call is detected.
   */
  private SystemDetectionActivity target;

  @UiThread
  public SystemDetectionActivity_ViewBinding(SystemDetectionActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing under source or the view has another type, and the
    // quoted field description goes into the error message. A layout change therefore shows up
    // here rather than as a null field later.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.srlSystemDetection = Utils.findRequiredViewAsType(source, R.id.srlSystemDetection, "field 'srlSystemDetection'", SwipeRefreshLayout.class);
    target.tvProjectHint = Utils.findRequiredViewAsType(source, R.id.tvProjectHint, "field 'tvProjectHint'", TextView.class);
    target.tvProjectDesc = Utils.findRequiredViewAsType(source, R.id.tvProjectDesc, "field 'tvProjectDesc'", TextView.class);
    target.tvCameraBtn = Utils.findRequiredViewAsType(source, R.id.tvCameraBtn, "field 'tvCameraBtn'", TextView.class);
    target.tvPhotoBtn = Utils.findRequiredViewAsType(source, R.id.tvPhotoBtn, "field 'tvPhotoBtn'", TextView.class);
    target.tvNotifyBtn = Utils.findRequiredViewAsType(source, R.id.tvNotifyBtn, "field 'tvNotifyBtn'", TextView.class);
    target.tvVoiceBtn = Utils.findRequiredViewAsType(source, R.id.tvVoiceBtn, "field 'tvVoiceBtn'", TextView.class);
    target.llConfirmRecord = Utils.findRequiredViewAsType(source, R.id.llConfirmRecord, "field 'llConfirmRecord'", LinearLayout.class);
    target.tvConfirmRecordBtn = Utils.findRequiredViewAsType(source, R.id.tvConfirmRecordBtn, "field 'tvConfirmRecordBtn'", TextView.class);
    target.llGetSun = Utils.findRequiredViewAsType(source, R.id.llGetSun, "field 'llGetSun'", LinearLayout.class);
    target.tvGetSunBtn = Utils.findRequiredViewAsType(source, R.id.tvGetSunBtn, "field 'tvGetSunBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemDetectionActivity target = this.target;
    // A second unbind throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be collected once the binding is
    // released; the activity must not use these fields afterwards.
    target.tvBack = null;
    target.tvCenterTitle = null;
    target.srlSystemDetection = null;
    target.tvProjectHint = null;
    target.tvProjectDesc = null;
    target.tvCameraBtn = null;
    target.tvPhotoBtn = null;
    target.tvNotifyBtn = null;
    target.tvVoiceBtn = null;
    target.llConfirmRecord = null;
    target.tvConfirmRecordBtn = null;
    target.llGetSun = null;
    target.tvGetSunBtn = null;
  }
}
