/*
 * Sets and clears ChildHomeJobFragment's only annotated view field, rvHistoryJob, for
 * ButterKnife.bind.
 */
package com.talvolor.goodreadingparents.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ChildHomeJobFragment_ViewBinding implements Unbinder {
  private ChildHomeJobFragment target;

  @UiThread
  public ChildHomeJobFragment_ViewBinding(ChildHomeJobFragment target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id, or if that view is not a RecyclerView.
    target.rvHistoryJob = Utils.findRequiredViewAsType(source, R.id.rvHistoryJob, "field 'rvHistoryJob'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildHomeJobFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistoryJob = null;
  }
}
