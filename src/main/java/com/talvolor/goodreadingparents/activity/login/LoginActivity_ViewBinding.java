package com.talvolor.goodreadingparents.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.talvolor.goodreadingparents.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Runs on the UI thread after setContentView, so the ids resolve in the inflated layout.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.tvRegister = a_2.a(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        target.etPhone = a_2.a(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCode = a_2.a(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.tvSendCode = a_2.a(source, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
        target.ivParentsLogin = a_2.a(source, R.id.ivParentsLogin, "field 'ivParentsLogin'",
            ImageView.class);
        target.tvWeChatLogin = a_2.a(source, R.id.tvWeChatLogin, "field 'tvWeChatLogin'", TextView.class);
        target.tvPhoneVerifyCode = a_2.a(source, R.id.tvPhoneVerifyCode, "field 'tvPhoneVerifyCode'",
            TextView.class);
    }
}
