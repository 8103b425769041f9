/*
 * Binds the four annotated view fields of CompositionTaskDetailActivity to views found in a source
 * view, and sets them to null again in unbind.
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

public class CompositionTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null means the bindings were already cleared.
   */
  private CompositionTaskDetailActivity target;

  @UiThread
  public CompositionTaskDetailActivity_ViewBinding(CompositionTaskDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name
    // appears in the error raised when a required view is missing.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.srlCompositionList = Utils.findRequiredViewAsType(source, R.id.srlCompositionList, "field 'srlCompositionList'", SwipeRefreshLayout.class);
    target.rvComposition = Utils.findRequiredViewAsType(source, R.id.rvComposition, "field 'rvComposition'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompositionTaskDetailActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.srlCompositionList = null;
    target.rvComposition = null;
  }
}
