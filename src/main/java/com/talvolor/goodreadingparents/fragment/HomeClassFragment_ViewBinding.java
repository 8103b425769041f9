/*
 * Binds HomeClassFragment's list and moving view by id from the fragment's inflated layout, and
 * releases them in unbind. The constructor fills the fields, and unbind nulls them; it may run
 * only once, and a second call throws.
 */
package com.talvolor.goodreadingparents.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class HomeClassFragment_ViewBinding implements Unbinder {
  private HomeClassFragment target;

  @UiThread
  public HomeClassFragment_ViewBinding(HomeClassFragment target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks the id or the view is not a RecyclerView.
    target.rvHomeClass = Utils.findRequiredViewAsType(source, R.id.rvHomeClass, "field 'rvHomeClass'", RecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeClass = null;
    target.view = null;
  }
}
