/*
 * Sets and clears ChildHomeReadFragment's only annotated view field, rvReadContent, for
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

public class ChildHomeReadFragment_ViewBinding implements Unbinder {
  private ChildHomeReadFragment target;

  @UiThread
  public ChildHomeReadFragment_ViewBinding(ChildHomeReadFragment target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id, or if that view is not a RecyclerView.
    target.rvReadContent = Utils.findRequiredViewAsType(source, R.id.rvReadContent, "field 'rvReadContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildHomeReadFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReadContent = null;
  }
}
