/*
 * ButterKnife binding for LoginActivity. The constructor looks up each annotated view in source by
 * id and assigns it to the activity's field. unbind clears those fields so the activity no longer
 * holds its views.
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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class; the quoted field name goes into that error.
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
        target.ivParentsLogin = Utils.findRequiredViewAsType(source, R.id.ivParentsLogin, "field 'ivParentsLogin'",
            ImageView.class);
        target.tvWeChatLogin = Utils.findRequiredViewAsType(source, R.id.tvWeChatLogin, "field 'tvWeChatLogin'", TextView.class);
        target.tvPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvPhoneVerifyCode, "field 'tvPhoneVerifyCode'",
            TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRegister = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.ivParentsLogin = null;
        target.tvWeChatLogin = null;
        target.tvPhoneVerifyCode = null;
    }
}
