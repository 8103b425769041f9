/*
 * Connects the three title-bar labels of DiaryListActivity to their views. The constructor looks
 * each one up by id in the given root view and stores it as a TextView in the activity's field,
 * and unbind clears those fields.
 */
package com.talvolor.goodreadingparents.activity.diary;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class DiaryListActivity_ViewBinding implements Unbinder {
  private DiaryListActivity target;

  @UiThread
  public DiaryListActivity_ViewBinding(DiaryListActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    DiaryListActivity target = this.target;
    // A second unbind call throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
  }
}
