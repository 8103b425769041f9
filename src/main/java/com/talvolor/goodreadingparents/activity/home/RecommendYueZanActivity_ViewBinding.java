/*
 * Connects the four @BindView fields of RecommendYueZanActivity to views under a source view and
 * nulls them on unbind. A lookup throws with the field named when an id is missing or the view is
 * of another type.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class RecommendYueZanActivity_ViewBinding implements Unbinder {
  private RecommendYueZanActivity target;

  @UiThread
  public RecommendYueZanActivity_ViewBinding(RecommendYueZanActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.srlBookBeans = Utils.findRequiredViewAsType(source, R.id.srlBookBeans, "field 'srlBookBeans'", SwipeRefreshLayout.class);
    target.rvBookBeans = Utils.findRequiredViewAsType(source, R.id.rvBookBeans, "field 'rvBookBeans'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecommendYueZanActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.srlBookBeans = null;
    target.rvBookBeans = null;
  }
}
