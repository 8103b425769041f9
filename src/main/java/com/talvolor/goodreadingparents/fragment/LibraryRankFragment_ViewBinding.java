/*
 * Looks up LibraryRankFragment's refresh layout and ranked-book list by id in the inflated layout,
 * assigns them to its fields, and clears them in unbind. A missing or wrongly typed view makes the
 * constructor throw, naming the field. unbind nulls the target first, so any later call throws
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

public class LibraryRankFragment_ViewBinding implements Unbinder
{
  private LibraryRankFragment target;

  @UiThread
  public LibraryRankFragment_ViewBinding(LibraryRankFragment target, View source)
  {
    this.target = target;

    target.srlRankBookPull = Utils.findRequiredViewAsType(source, R.id.srlRankBookPull, "field 'srlRankBookPull'", SwipeRefreshLayout.class);
    target.rvRankBook = Utils.findRequiredViewAsType(source, R.id.rvRankBook, "field 'rvRankBook'", RecyclerView.class);
  }

  @Override
  public void unbind()
  {
    LibraryRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRankBookPull = null;
    target.rvRankBook = null;
  }
}
