/*
 * Connects the home page activity's view fields to views found under a root view, and clears them
 * again later. The constructor looks up every id inside source and writes each typed view straight
 * into a package-visible field of the activity. unbind nulls the same fields and drops the held
 * activity. The constructor runs on the UI thread once the layout holding all seventeen ids is
 * present, and unbind may run only once per instance.
 */
package com.talvolor.goodreadingparents.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.ui.ShadowLayout;

public class NewHomePageActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this object filled. It becomes null after unbind, which is how a
     * second unbind is caught.
     */
    private NewHomePageActivity target;

    /**
     * Each lookup is required: if an id is absent under source, or its view is not of the given
     * class, the call throws with the quoted field description in its message. Fields set before
     * that point stay set.
     */
    @UiThread
    public NewHomePageActivity_ViewBinding(NewHomePageActivity target, View source) {
        this.target = target;

        target.ivParentAvatar = Utils.findRequiredViewAsType(source, R.id.ivParentAvatar, "field 'ivParentAvatar'", ImageView.class);
        target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tvParentName, "field 'tvParentName'", TextView.class);
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.ivDlAvatar = Utils.findRequiredViewAsType(source, R.id.ivDlAvatar, "field 'ivDlAvatar'", ImageView.class);
        target.tvDlName = Utils.findRequiredViewAsType(source, R.id.tvDlName, "field 'tvDlName'", TextView.class);
        target.tvDlSchoolName = Utils.findRequiredViewAsType(source, R.id.tvDlSchoolName, "field 'tvDlSchoolName'", TextView.class);
        target.slRelevanceChild = Utils.findRequiredViewAsType(source, R.id.slRelevanceChild, "field 'slRelevanceChild'", ShadowLayout.class);
        target.slCutIdentity = Utils.findRequiredViewAsType(source, R.id.slCutIdentity, "field 'slCutIdentity'", ShadowLayout.class);
        target.srlChildHome = Utils.findRequiredViewAsType(source, R.id.srlChildHome, "field 'srlChildHome'", ShadowLayout.class);
        target.srlMyYueZan = Utils.findRequiredViewAsType(source, R.id.srlMyYueZan, "field 'srlMyYueZan'", ShadowLayout.class);
        target.slRecommendYueZan = Utils.findRequiredViewAsType(source, R.id.slRecommendYueZan, "field 'slRecommendYueZan'", ShadowLayout.class);
        target.slSystemDetection = Utils.findRequiredViewAsType(source, R.id.slSystemDetection, "field 'slSystemDetection'", ShadowLayout.class);
        target.slSetting = Utils.findRequiredViewAsType(source, R.id.slSetting, "field 'slSetting'", ShadowLayout.class);
        target.srlHomePagePull = Utils.findRequiredViewAsType(source, R.id.srlHomePagePull, "field 'srlHomePagePull'", SwipeRefreshLayout.class);
        target.rvHomePage = Utils.findRequiredViewAsType(source, R.id.rvHomePage, "field 'rvHomePage'", RecyclerView.class);
        // This view is kept as a plain View, so the required lookup without a cast is enough.
        target.viewBottomLine = Utils.findRequiredView(source, R.id.viewBottomLine, "field 'viewBottomLine'");
    }

    @Override
    public void unbind() {
        // The field is cleared before any view field, so a repeated call fails the null check and
        // throws instead of silently clearing nothing.
        NewHomePageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding these views after unbinding.
        target.ivParentAvatar = null;
        target.tvParentName = null;
        target.ivMessage = null;
        target.drawerLayout = null;
        target.ivDlAvatar = null;
        target.tvDlName = null;
        target.tvDlSchoolName = null;
        target.slRelevanceChild = null;
        target.slCutIdentity = null;
        target.srlChildHome = null;
        target.srlMyYueZan = null;
        target.slRecommendYueZan = null;
        target.slSystemDetection = null;
        target.slSetting = null;
        target.srlHomePagePull = null;
        target.rvHomePage = null;
        target.viewBottomLine = null;
    }
}
