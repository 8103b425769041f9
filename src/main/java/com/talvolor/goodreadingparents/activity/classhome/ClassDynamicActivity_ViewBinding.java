/*
 * Fills the class dynamic activity's single RecyclerView field from a root view and nulls it on
 * unbind. The lookup throws if the id is missing or the view is not a RecyclerView. A second
 * unbind throws because the first one cleared the stored activity.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ClassDynamicActivity_ViewBinding implements Unbinder {
    private ClassDynamicActivity target;

    @UiThread
    public ClassDynamicActivity_ViewBinding(ClassDynamicActivity target, View source) {
        this.target = target;

        target.rvClassDynamic = Utils.findRequiredViewAsType(source, R.id.rvClassDynamic, "field 'rvClassDynamic'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassDynamicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvClassDynamic = null;
    }
}
