/*
 * Connects ChildHomePageActivity's back and title labels, its RecyclerView and its
 * SwipeRefreshLayout to views in the given root, and nulls all four in unbind. Each id must be
 * present with its stated type or the constructor throws. The quoted field name is what the error
 * message shows.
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

public class ChildHomePageActivity_ViewBinding implements Unbinder {
  private ChildHomePageActivity target;

  @UiThread
  public ChildHomePageActivity_ViewBinding(ChildHomePageActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.rvChildHomePage = Utils.findRequiredViewAsType(source, R.id.rvChildHomePage, "field 'rvChildHomePage'", RecyclerView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srlPull, "field 'srlPull'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChildHomePageActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.rvChildHomePage = null;
    target.srlPull = null;
  }
}
