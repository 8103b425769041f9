/*
 * Assigns the four annotated views of HomeWorkPreviewActivity from source by id and type, and
 * nulls them again on unbind. A missing view or a wrong type makes the lookup throw, with the
 * quoted field name in the message. Unbinding twice throws IllegalStateException, because the
 * first call clears the target reference.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class HomeWorkPreviewActivity_ViewBinding implements Unbinder {
  private HomeWorkPreviewActivity target;

  @UiThread
  public HomeWorkPreviewActivity_ViewBinding(HomeWorkPreviewActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.rvHomeWork = Utils.findRequiredViewAsType(source, R.id.rvHomeWork, "field 'rvHomeWork'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkPreviewActivity target = this.target;
    // A null target means unbind has already run, and this makes a second call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.rvHomeWork = null;
  }
}
