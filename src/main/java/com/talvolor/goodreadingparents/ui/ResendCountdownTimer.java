/*
 * Drives a resend button's label: each tick shows the remaining whole seconds and keeps the view
 * disabled, and finishing restores the resend text and enables it again.
 */
package com.talvolor.goodreadingparents.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

public class ResendCountdownTimer extends CountDownTimer {

    TextView textView;

    public ResendCountdownTimer(long millisInFuture, long countDownInterval,TextView view) {
        super(millisInFuture, countDownInterval);
        this.textView = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,400 ms left shows 59秒.
        textView.setText(millisUntilFinished / 1000 + "秒");
        textView.setEnabled(false);
    }

    @Override
    public void onFinish() {
        textView.setText("重新发送");
        textView.setEnabled(true);
    }
}
