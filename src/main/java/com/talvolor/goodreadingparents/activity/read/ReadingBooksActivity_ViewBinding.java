/*
 * Fills the four view fields of ReadingBooksActivity from source by id, each lookup throwing if
 * its view is missing or of another type, and nulls them again in unbind. unbind can run only
 * once, because it clears target before the views and a second call then throws. Each id in the
 * constructor has a matching line in unbind, and the two lists must stay in step.
 */
package com.talvolor.goodreadingparents.activity.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ReadingBooksActivity_ViewBinding implements Unbinder {
  private ReadingBooksActivity target;

  /**
   * Must run on the UI thread; all four ids must exist in source, or construction stops with an
   * exception at the first missing one.
   */
  @UiThread
  public ReadingBooksActivity_ViewBinding(ReadingBooksActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.srlReadingPull = Utils.findRequiredViewAsType(source, R.id.srlReadingPull, "field 'srlReadingPull'", SwipeRefreshLayout.class);
    target.rvReadingBooks = Utils.findRequiredViewAsType(source, R.id.rvReadingBooks, "field 'rvReadingBooks'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingBooksActivity target = this.target;
    // A null target means the bindings were already released, so a repeated unbind throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.srlReadingPull = null;
    target.rvReadingBooks = null;
  }
}
