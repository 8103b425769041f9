/*
 * Fills each of RecommendBookActivity's fourteen bound view fields from the given root view and
 * sets them all back to null on unbind. The constructor must run before the activity touches any
 * of these fields, and unbind may be called only once per binding object.
 */
package com.talvolor.goodreadingparents.activity.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class RecommendBookActivity_ViewBinding implements Unbinder {
    private RecommendBookActivity target;

    @UiThread
    public RecommendBookActivity_ViewBinding(RecommendBookActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view is not
        // of the given class, and it puts the quoted field name into that error message.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tvRightTxt, "field 'tvRightTxt'", TextView.class);
        target.dlLayout = Utils.findRequiredViewAsType(source, R.id.dlLayout, "field 'dlLayout'", DrawerLayout.class);
        target.cbTypeOne = Utils.findRequiredViewAsType(source, R.id.cbTypeOne, "field 'cbTypeOne'", CheckBox.class);
        target.cbTypeTwo = Utils.findRequiredViewAsType(source, R.id.cbTypeTwo, "field 'cbTypeTwo'", CheckBox.class);
        target.cbRecommendOne = Utils.findRequiredViewAsType(source, R.id.cbRecommendOne, "field 'cbRecommendOne'", CheckBox.class);
        target.cbRecommendTwo = Utils.findRequiredViewAsType(source, R.id.cbRecommendTwo, "field 'cbRecommendTwo'", CheckBox.class);
        target.cbTeacherRecommend = Utils.findRequiredViewAsType(source, R.id.cbTeacherRecommend, "field 'cbTeacherRecommend'", CheckBox.class);
        target.cbYuezanRecommend = Utils.findRequiredViewAsType(source, R.id.cbYuezanRecommend, "field 'cbYuezanRecommend'", CheckBox.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btnReset'", Button.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.vpRecommendBook = Utils.findRequiredViewAsType(source, R.id.vpRecommendBook, "field 'vpRecommendBook'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendBookActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so after unbind this binding no longer holds
        // the activity.
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.tvRightTxt = null;
        target.dlLayout = null;
        target.cbTypeOne = null;
        target.cbTypeTwo = null;
        target.cbRecommendOne = null;
        target.cbRecommendTwo = null;
        target.cbTeacherRecommend = null;
        target.cbYuezanRecommend = null;
        target.btnConfirm = null;
        target.btnReset = null;
        target.tabLayout = null;
        target.vpRecommendBook = null;
    }
}
