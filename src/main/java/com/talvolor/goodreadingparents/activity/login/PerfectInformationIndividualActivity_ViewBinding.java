/*
 * Connects the activity's annotated view fields to the views in a given root view and later clears
 * them again. The constructor looks up each id in source and casts it to the field's type, failing
 * at once if a required view is missing or has the wrong type, so every field is set before the
 * activity uses it. unbind nulls the same ten fields and drops its target, and may run only once
 * per binding.
 */
package com.talvolor.goodreadingparents.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class PerfectInformationIndividualActivity_ViewBinding implements Unbinder {
  private PerfectInformationIndividualActivity target;

  @UiThread
  public PerfectInformationIndividualActivity_ViewBinding(PerfectInformationIndividualActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tvAvatar, "field 'tvAvatar'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.etSchool, "field 'etSchool'", EditText.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationIndividualActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding holds no reference to
    // the activity afterwards.
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.ivAvatar = null;
    target.tvAvatar = null;
    target.etName = null;
    target.rg = null;
    target.tvCity = null;
    target.etSchool = null;
    target.tvGrade = null;
    target.ivNext = null;
  }
}
