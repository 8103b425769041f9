/*
 * Binds the six views of the composition detail screen into the activity's fields and clears them
 * again. The constructor looks up each view by id under source and casts it to the field's type.
 * unbind nulls those fields and may run only once per binding.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class CompositionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which marks the bindings as cleared.
   */
  private CompositionDetailActivity target;

  @UiThread
  public CompositionDetailActivity_ViewBinding(CompositionDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.srlCompositionDetail = Utils.findRequiredViewAsType(source, R.id.srlCompositionDetail, "field 'srlCompositionDetail'", SwipeRefreshLayout.class);
    target.rvCompositionComment = Utils.findRequiredViewAsType(source, R.id.rvCompositionComment, "field 'rvCompositionComment'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.tvSendComment = Utils.findRequiredViewAsType(source, R.id.tvSendComment, "field 'tvSendComment'", TextView.class);
  }

  @Override
  public void unbind() {
    CompositionDetailActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call sees null.
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.srlCompositionDetail = null;
    target.rvCompositionComment = null;
    target.etComment = null;
    target.tvSendComment = null;
  }
}
