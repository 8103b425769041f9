/*
 * Binds ReadNotesActivity's rvReadNotes field to its view by id and clears the field on unbind.
 */
package com.talvolor.goodreadingparents.activity.read;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ReadNotesActivity_ViewBinding implements Unbinder {
    private ReadNotesActivity target;

    @UiThread
    public ReadNotesActivity_ViewBinding(ReadNotesActivity target, View source) {
        this.target = target;

        target.rvReadNotes = Utils.findRequiredViewAsType(source, R.id.rvReadNotes, "field 'rvReadNotes'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReadNotesActivity target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first means any later unbind call returns early.
        this.target = null;

        target.rvReadNotes = null;
    }
}
