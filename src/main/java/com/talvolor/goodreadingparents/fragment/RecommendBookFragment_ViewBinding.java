/*
 * Assigns RecommendBookFragment's list and refresh layout from the inflated view when ButterKnife
 * binds the fragment, and sets them back to null in unbind.
 */
package com.talvolor.goodreadingparents.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class RecommendBookFragment_ViewBinding implements Unbinder
{
    private RecommendBookFragment target;

    @UiThread
    public RecommendBookFragment_ViewBinding(RecommendBookFragment target, View source)
    {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // type, and the quoted field name appears in the error.
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
        target.srlRecommend = Utils.findRequiredViewAsType(source, R.id.srlRecommend, "field 'srlRecommend'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind()
    {
        RecommendBookFragment target = this.target;
        // A second unbind throws, because the first call already nulled target; the two view
        // fields are then released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecommend = null;
        target.srlRecommend = null;
    }
}
