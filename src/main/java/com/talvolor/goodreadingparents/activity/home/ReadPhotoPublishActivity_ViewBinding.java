/*
 * Connects the five @BindView fields of ReadPhotoPublishActivity to views found under a source
 * view, and nulls them again on unbind.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ReadPhotoPublishActivity_ViewBinding implements Unbinder {
  private ReadPhotoPublishActivity target;

  @UiThread
  public ReadPhotoPublishActivity_ViewBinding(ReadPhotoPublishActivity target, View source) {
    // Kept so unbind clears the same activity's fields. A null value means the bindings are
    // already cleared.
    this.target = target;

    // Each lookup throws with the field named when the id is missing or the view has another type.
    // A layout mismatch therefore fails here, not later as a null.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.etPhotoDesc = Utils.findRequiredViewAsType(source, R.id.etPhotoDesc, "field 'etPhotoDesc'", EditText.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ReadPhotoPublishActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.etPhotoDesc = null;
    target.rvPhoto = null;
  }
}
