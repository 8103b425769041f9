/*
 * Fills the four view fields of ReadedBooksActivity from source by id, each lookup throwing if its
 * view is missing or of another type, and nulls them again in unbind. unbind can run only once: it
 * clears target first, so a second call throws. The field tvCentertitle is bound to the
 * R.id.tvCenterTitle view even though the two are spelled differently.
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

public class ReadedBooksActivity_ViewBinding implements Unbinder {
  private ReadedBooksActivity target;

  /**
   * Must run on the UI thread; source must contain all four ids, or construction throws at the
   * first one missing.
   */
  @UiThread
  public ReadedBooksActivity_ViewBinding(ReadedBooksActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCentertitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCentertitle'", TextView.class);
    target.srlReadBooksPull = Utils.findRequiredViewAsType(source, R.id.srlReadBooksPull, "field 'srlReadBooksPull'", SwipeRefreshLayout.class);
    target.rvReadedBooks = Utils.findRequiredViewAsType(source, R.id.rvReadedBooks, "field 'rvReadedBooks'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadedBooksActivity target = this.target;
    // A null target means unbind has already run, and the field is cleared before the views so a
    // repeat call cannot proceed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCentertitle = null;
    target.srlReadBooksPull = null;
    target.rvReadedBooks = null;
  }
}
