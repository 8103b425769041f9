/*
 * Assigns LibraryStudentFragment's four view fields from the inflated layout when ButterKnife
 * binds the fragment, and sets them back to null in unbind.
 */
package com.talvolor.goodreadingparents.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class LibraryStudentFragment_ViewBinding implements Unbinder
{
    private LibraryStudentFragment target;

    @UiThread
    public LibraryStudentFragment_ViewBinding(LibraryStudentFragment target, View source)
    {
        this.target = target;

        // findRequired lookups throw if an id is missing from the layout, and the quoted field
        // name appears in the error, so the layout must contain all four ids.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.vpStudentBook = Utils.findRequiredViewAsType(source, R.id.vpStudentBook, "field 'vpStudentBook'", ViewPager.class);
        target.rvStudentList = Utils.findRequiredViewAsType(source, R.id.rvStudentList, "field 'rvStudentList'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        LibraryStudentFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call. The fields are
        // then nulled so the fragment no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewLine = null;
        target.vpStudentBook = null;
        target.rvStudentList = null;
    }
}
