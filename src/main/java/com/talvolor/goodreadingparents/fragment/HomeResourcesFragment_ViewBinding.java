/*
 * Binds HomeResourcesFragment's list field to rvResources in the given view and nulls it on
 * unbind. Unbinding twice throws IllegalStateException, because the first call clears target.
 */
package com.talvolor.goodreadingparents.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class HomeResourcesFragment_ViewBinding implements Unbinder {
  private HomeResourcesFragment target;

  @UiThread
  public HomeResourcesFragment_ViewBinding(HomeResourcesFragment target, View source) {
    this.target = target;

    target.rvResources = Utils.findRequiredViewAsType(source, R.id.rvResources, "field 'rvResources'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeResourcesFragment target = this.target;
    // Guards against a second unbind. The target reference is cleared before the field, so the
    // binding holds nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvResources = null;
  }
}
