/*
 * Assigns ResourceCommentFragment's RecyclerView from the inflated layout when ButterKnife binds
 * the fragment, and clears it in unbind.
 */
package com.talvolor.goodreadingparents.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ResourceCommentFragment_ViewBinding implements Unbinder
{
    private ResourceCommentFragment target;

    @UiThread
    public ResourceCommentFragment_ViewBinding(ResourceCommentFragment target, View source)
    {
        this.target = target;

        // Throws if rvResourceComment is missing from the layout or is not a RecyclerView.
        target.rvResourceComment = Utils.findRequiredViewAsType(source, R.id.rvResourceComment, "field 'rvResourceComment'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        ResourceCommentFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvResourceComment = null;
    }
}
