/*
 * Fills the annotated view fields of HomeWorkInputActivity from a root view and clears them again.
 * The constructor looks up each id under source and casts it to the field's type. ButterKnife
 * throws if a view is missing or has the wrong type, and uses the quoted field description in the
 * message. unbind nulls every field and drops the target reference, so a second call throws
 * IllegalStateException.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class HomeWorkInputActivity_ViewBinding implements Unbinder {
  private HomeWorkInputActivity target;

  /**
   * Runs on the main thread, as the annotation marks. Every id is searched for only under source.
   */
  @UiThread
  public HomeWorkInputActivity_ViewBinding(HomeWorkInputActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.tvCheckintime = Utils.findRequiredViewAsType(source, R.id.tvCheckintime, "field 'tvCheckintime'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvDemo = Utils.findRequiredViewAsType(source, R.id.tvDemo, "field 'tvDemo'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    target.tvLastWork = Utils.findRequiredViewAsType(source, R.id.tvLastWork, "field 'tvLastWork'", TextView.class);
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.btnPreview, "field 'btnPreview'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkInputActivity target = this.target;
    // A null target means unbind has already run, and this makes a second call fail loudly instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.tvCheckintime = null;
    target.etContent = null;
    target.tvDemo = null;
    target.tvClear = null;
    target.tvLastWork = null;
    target.btnPreview = null;
  }
}
