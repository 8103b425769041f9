/*
 * Assigns LibraryFragment's refresh layout and recycler view from the inflated layout by id, and
 * clears them again later. findRequiredViewAsType throws, naming the field, when a view is absent
 * or has another type. unbind releases the target and both fields, and calling it twice throws
 * IllegalStateException.
 */
package com.talvolor.goodreadingparents.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class LibraryFragment_ViewBinding implements Unbinder
{
  private LibraryFragment target;

  @UiThread
  public LibraryFragment_ViewBinding(LibraryFragment target, View source)
  {
    this.target = target;

    target.srlLibraryPull = Utils.findRequiredViewAsType(source, R.id.srlLibraryPull, "field 'srlLibraryPull'", SwipeRefreshLayout.class);
    target.rvLibrary = Utils.findRequiredViewAsType(source, R.id.rvLibrary, "field 'rvLibrary'", RecyclerView.class);
  }

  @Override
  public void unbind()
  {
    LibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlLibraryPull = null;
    target.rvLibrary = null;
  }
}
