/*
 * Connects each bound view field of ReadPhotoDetailActivity to its view inside source, and clears
 * them again on unbind. The constructor uses findRequiredViewAsType, which fails with a message
 * naming the field when a view id is missing or has another type. unbind works once: it nulls
 * target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ReadPhotoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private ReadPhotoDetailActivity target;

  @UiThread
  public ReadPhotoDetailActivity_ViewBinding(ReadPhotoDetailActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in the failure message when a lookup fails.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.srlPhotoDetail = Utils.findRequiredViewAsType(source, R.id.srlPhotoDetail, "field 'srlPhotoDetail'", SwipeRefreshLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llAuthorMsg = Utils.findRequiredViewAsType(source, R.id.llAuthorMsg, "field 'llAuthorMsg'", LinearLayout.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvPhotoDesc = Utils.findRequiredViewAsType(source, R.id.tvPhotoDesc, "field 'tvPhotoDesc'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.rvPhotoLikers = Utils.findRequiredViewAsType(source, R.id.rvPhotoLikers, "field 'rvPhotoLikers'", RecyclerView.class);
    target.llLikeAvatar = Utils.findRequiredViewAsType(source, R.id.llLikeAvatar, "field 'llLikeAvatar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadPhotoDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise null the fields of an activity that no
    // longer belongs to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so they can be collected.
    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.srlPhotoDetail = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.llAuthorMsg = null;
    target.tvLikeNum = null;
    target.ivPhoto = null;
    target.tvPhotoDesc = null;
    target.ivLike = null;
    target.rvPhotoLikers = null;
    target.llLikeAvatar = null;
  }
}
