/*
 * Connects FamilyAccountMessageActivity's title-bar labels, refresh layout and list to their
 * views. The constructor finds each view by id in the root view and casts it to the field's type,
 * failing if a view is absent, and unbind sets all five fields back to null.
 */
package com.talvolor.goodreadingparents.activity.familyaccount;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class FamilyAccountMessageActivity_ViewBinding implements Unbinder {
  private FamilyAccountMessageActivity target;

  @UiThread
  public FamilyAccountMessageActivity_ViewBinding(FamilyAccountMessageActivity target,
      View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.srlMessage = Utils.findRequiredViewAsType(source, R.id.srlMessage, "field 'srlMessage'", SwipeRefreshLayout.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyAccountMessageActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.srlMessage = null;
    target.rvMessage = null;
  }
}
