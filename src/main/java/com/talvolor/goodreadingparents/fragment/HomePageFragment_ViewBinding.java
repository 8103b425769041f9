/*
 * Binds HomePageFragment's outer list, stored in rvHomeRead, to the view with id rvHomePage, and
 * nulls it on unbind. unbind may run once; a second call throws.
 */
package com.talvolor.goodreadingparents.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.rvHomeRead = Utils.findRequiredViewAsType(source, R.id.rvHomePage, "field 'rvHomeRead'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeRead = null;
  }
}
