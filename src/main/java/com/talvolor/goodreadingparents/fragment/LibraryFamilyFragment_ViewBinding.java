/*
 * Assigns LibraryFamilyFragment's three bound fields from the views with matching ids in the
 * inflated layout, and clears them again later. The constructor fails at once, naming the field,
 * if a view is missing or has the wrong type. unbind nulls the stored target before clearing the
 * fields, so calling it a second time throws IllegalStateException.
 */
package com.talvolor.goodreadingparents.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class LibraryFamilyFragment_ViewBinding implements Unbinder
{
  private LibraryFamilyFragment target;

  @UiThread
  public LibraryFamilyFragment_ViewBinding(LibraryFamilyFragment target, View source)
  {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.vpFamilyBook = Utils.findRequiredViewAsType(source, R.id.vpFamilyBook, "field 'vpFamilyBook'", ViewPager.class);
  }

  @Override
  public void unbind()
  {
    LibraryFamilyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewLine = null;
    target.vpFamilyBook = null;
  }
}
