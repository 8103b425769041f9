/*
 * Binds the five annotated views of ReadPhotoDetailNewActivity from a root view and clears them
 * again. The constructor fills the activity's fields by id. unbind drops its stored target before
 * nulling the fields, so a second call throws IllegalStateException.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ReadPhotoDetailNewActivity_ViewBinding implements Unbinder {
  private ReadPhotoDetailNewActivity target;

  @UiThread
  public ReadPhotoDetailNewActivity_ViewBinding(ReadPhotoDetailNewActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws, naming the field, when the id is missing or
    // the view has the wrong type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.srlPhotoComment = Utils.findRequiredViewAsType(source, R.id.srlPhotoComment, "field 'srlPhotoComment'", SwipeRefreshLayout.class);
    target.rvPhotoComment = Utils.findRequiredViewAsType(source, R.id.rvPhotoComment, "field 'rvPhotoComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadPhotoDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds these views.
    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.srlPhotoComment = null;
    target.rvPhotoComment = null;
  }
}
