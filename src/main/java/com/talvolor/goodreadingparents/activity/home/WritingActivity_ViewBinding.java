/*
 * Connects WritingActivity's four view fields to the inflated layout by id.
 * Utils.findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * the wrong type. unbind nulls those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class WritingActivity_ViewBinding implements Unbinder {
  private WritingActivity target;

  @UiThread
  public WritingActivity_ViewBinding(WritingActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.srlWriting = Utils.findRequiredViewAsType(source, R.id.srlWriting, "field 'srlWriting'", SwipeRefreshLayout.class);
    target.rvWriting = Utils.findRequiredViewAsType(source, R.id.rvWriting, "field 'rvWriting'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WritingActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.srlWriting = null;
    target.rvWriting = null;
  }
}
