/*
 * Binds LibraryClassFragment's tab strip, divider and pager by id, and clears all three in unbind.
 * The fragment's request callback uses all three fields, so they hold views only between
 * construction and unbind; a second unbind throws.
 */
package com.talvolor.goodreadingparents.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class LibraryClassFragment_ViewBinding implements Unbinder {
  private LibraryClassFragment target;

  @UiThread
  public LibraryClassFragment_ViewBinding(LibraryClassFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The divider is looked up without a type check, as a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.vpClassBook = Utils.findRequiredViewAsType(source, R.id.vpClassBook, "field 'vpClassBook'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewLine = null;
    target.vpClassBook = null;
  }
}
