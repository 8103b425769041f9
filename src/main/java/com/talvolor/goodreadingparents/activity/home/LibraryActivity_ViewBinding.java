/*
 * Binds LibraryActivity's fifteen annotated view fields (title bar, the four tab rows with their
 * titles and counts, and the fragment container) to views found in a source view, and sets them to
 * null in unbind.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class LibraryActivity_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null means the bindings were already cleared.
   */
  private LibraryActivity target;

  /**
   * Marked for the UI thread, where view lookups must run.
   */
  @UiThread
  public LibraryActivity_ViewBinding(LibraryActivity target, View source) {
    this.target = target;

    // Each call finds the view by id in source and casts it to the field's type; a missing view
    // raises an error naming the quoted field, so the layout must contain all fifteen ids.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.llFamily = Utils.findRequiredViewAsType(source, R.id.llFamily, "field 'llFamily'", LinearLayout.class);
    target.tvFamilyTitle = Utils.findRequiredViewAsType(source, R.id.tvFamilyTitle, "field 'tvFamilyTitle'", TextView.class);
    target.tvFamilyBookNum = Utils.findRequiredViewAsType(source, R.id.tvFamilyBookNum, "field 'tvFamilyBookNum'", TextView.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.llClass, "field 'llClass'", LinearLayout.class);
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tvClassTitle, "field 'tvClassTitle'", TextView.class);
    target.tvClassBookNum = Utils.findRequiredViewAsType(source, R.id.tvClassBookNum, "field 'tvClassBookNum'", TextView.class);
    target.llStudent = Utils.findRequiredViewAsType(source, R.id.llStudent, "field 'llStudent'", LinearLayout.class);
    target.tvStudentTitle = Utils.findRequiredViewAsType(source, R.id.tvStudentTitle, "field 'tvStudentTitle'", TextView.class);
    target.tvStudentBookNum = Utils.findRequiredViewAsType(source, R.id.tvStudentBookNum, "field 'tvStudentBookNum'", TextView.class);
    // The rank row has a title but no book-count view, unlike the other three tabs.
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tvRankTitle, "field 'tvRankTitle'", TextView.class);
    target.flLibraryContent = Utils.findRequiredViewAsType(source, R.id.flLibraryContent, "field 'flLibraryContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LibraryActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views; the order of these
    // assignments does not matter.
    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.llFamily = null;
    target.tvFamilyTitle = null;
    target.tvFamilyBookNum = null;
    target.llClass = null;
    target.tvClassTitle = null;
    target.tvClassBookNum = null;
    target.llStudent = null;
    target.tvStudentTitle = null;
    target.tvStudentBookNum = null;
    target.llRank = null;
    target.tvRankTitle = null;
    target.flLibraryContent = null;
  }
}
