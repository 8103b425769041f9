/*
 * Connects a ReadPhotoActivity to five views by resource id when it is constructed: the back
 * label, centre title, right-hand title text, swipe-refresh layout and photo grid. unbind sets
 * each of these fields back to null. The target is dropped on the first unbind, so calling unbind
 * again throws IllegalStateException before touching any field.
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

public class ReadPhotoActivity_ViewBinding implements Unbinder {
    private ReadPhotoActivity target;

    @UiThread
    public ReadPhotoActivity_ViewBinding(ReadPhotoActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        // tvRightTxt is required here even though the activity only makes it visible in its
        // title-bar setup, so the layout must always contain this id.
        target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
        target.srlReadPhoto = Utils.findRequiredViewAsType(source, R.id.srlReadPhoto, "field 'srlReadPhoto'", SwipeRefreshLayout.class);
        target.rvReadPhoto = Utils.findRequiredViewAsType(source, R.id.rvReadPhoto, "field 'rvReadPhoto'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReadPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.tvRightTxt = null;
        target.srlReadPhoto = null;
        target.rvReadPhoto = null;
    }
}
