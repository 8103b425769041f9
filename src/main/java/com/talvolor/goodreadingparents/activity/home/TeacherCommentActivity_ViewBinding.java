/*
 * Binds TeacherCommentActivity's title bar, pull-to-refresh container and comment list from the
 * source view into the activity's fields, and fails at bind time if any id is missing or has the
 * wrong type. unbind clears those four fields and the stored target, and it throws if called a
 * second time.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class TeacherCommentActivity_ViewBinding implements Unbinder {
  private TeacherCommentActivity target;

  @UiThread
  public TeacherCommentActivity_ViewBinding(TeacherCommentActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.srlCommentPull = Utils.findRequiredViewAsType(source, R.id.srlCommentPull, "field 'srlCommentPull'", SwipeRefreshLayout.class);
    target.rvTeacherComment = Utils.findRequiredViewAsType(source, R.id.rvTeacherComment, "field 'rvTeacherComment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherCommentActivity target = this.target;
    // The target is cleared first, so a repeated call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.srlCommentPull = null;
    target.rvTeacherComment = null;
  }
}
