/*
 * Connects CaptureActivity's seven @BindView fields to views in the given root, and nulls them all
 * in unbind. The views are a SurfaceView, a ViewfinderView, two ImageViews, a LinearLayout and two
 * TextViews. Every id must exist with its stated type or the constructor throws. After unbind,
 * none of these views can be reached through the screen's fields.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;
import com.zxing.view.ViewfinderView;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    // The lookups run in order and stop at the first missing or mistyped id. The quoted field name
    // appears in the error message.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    target.btnCancelScan = Utils.findRequiredViewAsType(source, R.id.btnCancelScan, "field 'btnCancelScan'", ImageView.class);
    target.llScanBookBottom = Utils.findRequiredViewAsType(source, R.id.llScanBookBottom, "field 'llScanBookBottom'", LinearLayout.class);
    target.tvScanCodeBottom = Utils.findRequiredViewAsType(source, R.id.tvScanCodeBottom, "field 'tvScanCodeBottom'", TextView.class);
    target.tvScanBookHint = Utils.findRequiredViewAsType(source, R.id.tvScanBookHint, "field 'tvScanBookHint'", TextView.class);
    target.openLight = Utils.findRequiredViewAsType(source, R.id.openLight, "field 'openLight'", ImageView.class);
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // Throws when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.viewfinderView = null;
    target.btnCancelScan = null;
    target.llScanBookBottom = null;
    target.tvScanCodeBottom = null;
    target.tvScanBookHint = null;
    target.openLight = null;
  }
}
