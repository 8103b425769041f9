/*
 * Binds HomeReadFragment's back label, centre title and list by id, and clears them in unbind. The
 * constructor must receive the view returned by the fragment's inflation, because each lookup
 * searches only under source. unbind may run once, and further calls throw.
 */
package com.talvolor.goodreadingparents.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class HomeReadFragment_ViewBinding implements Unbinder {
  private HomeReadFragment target;

  @UiThread
  public HomeReadFragment_ViewBinding(HomeReadFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view's type differs from the field's type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.rvHomeRead = Utils.findRequiredViewAsType(source, R.id.rvHomeRead, "field 'rvHomeRead'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.rvHomeRead = null;
  }
}
