/*
 * Connects AdWebActivity's five @BindView fields to views in the given root: the back, title and
 * right-hand labels, the progress bar and the WebView. unbind nulls all five. Each id must exist
 * in the layout with the stated type, or the constructor throws. The screen's onDestroy checks
 * wvAdWeb for null before destroying it.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class AdWebActivity_ViewBinding implements Unbinder {
  private AdWebActivity target;

  @UiThread
  public AdWebActivity_ViewBinding(AdWebActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.wvAdWeb = Utils.findRequiredViewAsType(source, R.id.wvAdWeb, "field 'wvAdWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    AdWebActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.pbProgress = null;
    target.wvAdWeb = null;
  }
}
