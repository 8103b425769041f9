package com.talvolor.goodreadingparents.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.talvolor.goodreadingparents.R;

public class MobileBindingActivity_ViewBinding implements Unbinder {
    private MobileBindingActivity target;

    /**
     * Runs on the UI thread. Every field is assigned here, before initData registers listeners on
     * them.
     */
    @UiThread
    public MobileBindingActivity_ViewBinding(MobileBindingActivity target, View source) {
        this.target = target;

        target.tvBack = a_2.a(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvCenterTitle = a_2.a(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.etPhone = a_2.a(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCode = a_2.a(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.tvSendCode = a_2.a(source, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
        target.etActiveCode = a_2.a(source, R.id.etActiveCode, "field 'etActiveCode'", EditText.class);
        target.ivScanCode = a_2.a(source, R.id.ivScanCode, "field 'ivScanCode'", ImageView.class);
        target.tvHowToGetCode = a_2.a(source, R.id.tvHowToGetCode, "field 'tvHowToGetCode'",
            TextView.class);
        target.ivMobBindLogin = a_2.a(source, R.id.ivMobBindLogin, "field 'ivMobBindLogin'",
            ImageView.class);
        target.tvPhoneVerifyCode = a_2.a(source, R.id.tvPhoneVerifyCode, "field 'tvPhoneVerifyCode'",
            TextView.class);
    }
}
