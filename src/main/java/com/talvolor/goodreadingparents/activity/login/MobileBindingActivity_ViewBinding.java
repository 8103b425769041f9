/*
 * ButterKnife binding for MobileBindingActivity. The constructor resolves each of the ten
 * annotated views from source and writes it into the activity's field, and unbind nulls the same
 * ten fields.
 */
package com.talvolor.goodreadingparents.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class MobileBindingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to tell whether the bindings were
     * already cleared.
     */
    private MobileBindingActivity target;

    @UiThread
    public MobileBindingActivity_ViewBinding(MobileBindingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another class,
        // so the layout and these fields must stay in step.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
        target.etActiveCode = Utils.findRequiredViewAsType(source, R.id.etActiveCode, "field 'etActiveCode'", EditText.class);
        target.ivScanCode = Utils.findRequiredViewAsType(source, R.id.ivScanCode, "field 'ivScanCode'", ImageView.class);
        target.tvHowToGetCode = Utils.findRequiredViewAsType(source, R.id.tvHowToGetCode, "field 'tvHowToGetCode'",
            TextView.class);
        target.ivMobBindLogin = Utils.findRequiredViewAsType(source, R.id.ivMobBindLogin, "field 'ivMobBindLogin'",
            ImageView.class);
        target.tvPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvPhoneVerifyCode, "field 'tvPhoneVerifyCode'",
            TextView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the views can still be nulled
        // through the captured reference.
        MobileBindingActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvCenterTitle = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.etActiveCode = null;
        target.ivScanCode = null;
        target.tvHowToGetCode = null;
        target.ivMobBindLogin = null;
        target.tvPhoneVerifyCode = null;
    }
}
