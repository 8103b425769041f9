/*
 * Connects the views of the read record screen's layout to the ReadRecordActivity fields that hold
 * them, and releases them again. The constructor looks up each view by id in source and stores it,
 * cast to its type, in the matching target field. unbind then clears every one of those fields.
 * The binding keeps the target from construction until unbind, and unbind may run only once: a
 * second call finds target null and throws. Every lookup is a required one, so all the ids must be
 * present in source with the expected view types.
 */
package com.talvolor.goodreadingparents.activity.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ReadRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private ReadRecordActivity target;

  /**
   * Must run on the UI thread, with source being the view tree that holds every id below. It
   * returns only after all 34 fields are set, or throws at the first id that is absent or of
   * another type, leaving the earlier fields already assigned.
   */
  @UiThread
  public ReadRecordActivity_ViewBinding(ReadRecordActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message if tvBack cannot be found or cast.
    // Each lookup below follows the same pattern with its own id and view type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.ivBook, "field 'ivBook'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.rbGrade = Utils.findRequiredViewAsType(source, R.id.rbGrade, "field 'rbGrade'", RatingBar.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tvPublisher, "field 'tvPublisher'", TextView.class);
    target.ivStudentAvatar = Utils.findRequiredViewAsType(source, R.id.ivStudentAvatar, "field 'ivStudentAvatar'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.tvReadData = Utils.findRequiredViewAsType(source, R.id.tvReadData, "field 'tvReadData'", TextView.class);
    target.tvReadStartTime = Utils.findRequiredViewAsType(source, R.id.tvReadStartTime, "field 'tvReadStartTime'", TextView.class);
    target.tvReadMinute = Utils.findRequiredViewAsType(source, R.id.tvReadMinute, "field 'tvReadMinute'", TextView.class);
    target.tvReadTimes = Utils.findRequiredViewAsType(source, R.id.tvReadTimes, "field 'tvReadTimes'", TextView.class);
    target.tvReadPages = Utils.findRequiredViewAsType(source, R.id.tvReadPages, "field 'tvReadPages'", TextView.class);
    target.tvPageData = Utils.findRequiredViewAsType(source, R.id.tvPageData, "field 'tvPageData'", TextView.class);
    target.llReadNote = Utils.findRequiredViewAsType(source, R.id.llReadNote, "field 'llReadNote'", LinearLayout.class);
    target.tvNoteContent = Utils.findRequiredViewAsType(source, R.id.tvNoteContent, "field 'tvNoteContent'", TextView.class);
    target.rvNotePhoto = Utils.findRequiredViewAsType(source, R.id.rvNotePhoto, "field 'rvNotePhoto'", RecyclerView.class);
    target.tvTeacherComment = Utils.findRequiredViewAsType(source, R.id.tvTeacherComment, "field 'tvTeacherComment'", TextView.class);
    target.llAccompany = Utils.findRequiredViewAsType(source, R.id.llAccompany, "field 'llAccompany'", LinearLayout.class);
    target.ivAccompanyPhoto = Utils.findRequiredViewAsType(source, R.id.ivAccompanyPhoto, "field 'ivAccompanyPhoto'", ImageView.class);
    target.tvAccompanyContent = Utils.findRequiredViewAsType(source, R.id.tvAccompanyContent, "field 'tvAccompanyContent'", TextView.class);
    target.llRecordBottom = Utils.findRequiredViewAsType(source, R.id.llRecordBottom, "field 'llRecordBottom'", LinearLayout.class);
    target.tvTestChild = Utils.findRequiredViewAsType(source, R.id.tvTestChild, "field 'tvTestChild'", TextView.class);
    // etCompanyMinutes and etPhotoDesc are typed as EditText, so the layout must supply editable
    // text fields under these ids; a plain TextView there fails the cast.
    target.etCompanyMinutes = Utils.findRequiredViewAsType(source, R.id.etCompanyMinutes, "field 'etCompanyMinutes'", EditText.class);
    target.llTakePhoto = Utils.findRequiredViewAsType(source, R.id.llTakePhoto, "field 'llTakePhoto'", LinearLayout.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.llHint, "field 'llHint'", LinearLayout.class);
    target.llReadPhoto = Utils.findRequiredViewAsType(source, R.id.llReadPhoto, "field 'llReadPhoto'", LinearLayout.class);
    target.etPhotoDesc = Utils.findRequiredViewAsType(source, R.id.etPhotoDesc, "field 'etPhotoDesc'", EditText.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
    target.btnConfirmRead = Utils.findRequiredViewAsType(source, R.id.btnConfirmRead, "field 'btnConfirmRead'", Button.class);
  }

  /**
   * CallSuper requires any override to call this method. After it returns, the activity holds no
   * references to the 34 views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the view fields are touched, so a second
    // call sees null and throws instead of running again.
    ReadRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, in the same order. A field added to the
    // constructor needs a matching line in this list, or the activity keeps that view after
    // unbind.
    target.tvBack = null;
    target.tvCenterTitle = null;
    target.tvRightTxt = null;
    target.ivBook = null;
    target.tvBookName = null;
    target.rbGrade = null;
    target.tvGrade = null;
    target.tvAuthor = null;
    target.tvPublisher = null;
    target.ivStudentAvatar = null;
    target.tvProgress = null;
    target.pbProgress = null;
    target.tvReadData = null;
    target.tvReadStartTime = null;
    target.tvReadMinute = null;
    target.tvReadTimes = null;
    target.tvReadPages = null;
    target.tvPageData = null;
    target.llReadNote = null;
    target.tvNoteContent = null;
    target.rvNotePhoto = null;
    target.tvTeacherComment = null;
    target.llAccompany = null;
    target.ivAccompanyPhoto = null;
    target.tvAccompanyContent = null;
    target.llRecordBottom = null;
    target.tvTestChild = null;
    target.etCompanyMinutes = null;
    target.llTakePhoto = null;
    target.llHint = null;
    target.llReadPhoto = null;
    target.etPhotoDesc = null;
    target.rvPhoto = null;
    target.btnConfirmRead = null;
  }
}
