/*
 * Connects a MessageCenterActivity to three views, a back label, a centre title and a message
 * list, by looking each one up by resource id in the given source view when it is constructed.
 * unbind later sets those same fields back to null. The binding keeps its target only until the
 * first unbind, so a second unbind throws IllegalStateException.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    private MessageCenterActivity target;

    @UiThread
    public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // from source or the view is not of the requested class.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.rvMessage = null;
    }
}
