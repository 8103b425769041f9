/*
 * Binds the view fields of BookUpShelveActivity from a root view and clears them again. The
 * constructor looks up each view id under source and casts it to the field's type. unbind drops
 * the activity reference and nulls every view field so the activity no longer holds the views.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BookUpShelveActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; its null state is how a second unbind call is detected.
   */
  private BookUpShelveActivity target;

  @UiThread
  public BookUpShelveActivity_ViewBinding(BookUpShelveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing under source or the view has another type, so a layout without one of these ids
    // stops the activity at bind time.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tvBookTitle, "field 'tvBookTitle'", TextView.class);
    target.tvOwnerNum = Utils.findRequiredViewAsType(source, R.id.tvOwnerNum, "field 'tvOwnerNum'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tvPublisher, "field 'tvPublisher'", TextView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.ivBook, "field 'ivBook'", ImageView.class);
    target.llTagTitle = Utils.findRequiredViewAsType(source, R.id.llTagTitle, "field 'llTagTitle'", LinearLayout.class);
    target.tflTag = Utils.findRequiredViewAsType(source, R.id.tflTag, "field 'tflTag'", TagFlowLayout.class);
    target.etEditTag = Utils.findRequiredViewAsType(source, R.id.etEditTag, "field 'etEditTag'", EditText.class);
    target.flAddTag = Utils.findRequiredViewAsType(source, R.id.flAddTag, "field 'flAddTag'", FrameLayout.class);
    target.tvUpBook = Utils.findRequiredViewAsType(source, R.id.tvUpBook, "field 'tvUpBook'", TextView.class);
  }

  @Override
  public void unbind() {
    BookUpShelveActivity target = this.target;
    // A second call throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding is marked spent even though the
    // local copy is still used below.
    this.target = null;

    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.tvBookTitle = null;
    target.tvOwnerNum = null;
    target.tvAuthor = null;
    target.tvPublisher = null;
    target.ivBook = null;
    target.llTagTitle = null;
    target.tflTag = null;
    target.etEditTag = null;
    target.flAddTag = null;
    target.tvUpBook = null;
  }
}
