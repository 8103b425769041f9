/*
 * Registration and phone-binding screen. The title depends on the "type" extra read in initView.
 * The user enters a number and requests an SMS code (type 2, push way 0 or 1), then types that
 * code and an activation code. The activation code can be typed by hand or filled in from the
 * scanner result, and everything is submitted through BindDeviceRequest. A successful bind opens
 * an information-completion page chosen by whether the account is a walk-in; server codes "1006"
 * on sending and "3001" on binding close this screen. A WelcomeDialog is shown each time initData
 * runs, and its onNext callback finishes the activity.
 */
package com.talvolor.goodreadingparents.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.home.CaptureActivity;
import com.talvolor.goodreadingparents.request.BindDeviceRequest;
import com.talvolor.goodreadingparents.request.LoginRequest;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentSendSmsCodeEntity;
import com.talvolor.goodreadingparents.entity.ParentVerifySmsCodeEntity;
import com.talvolor.goodreadingparents.ui.HowToGetCodeDialog;
import com.talvolor.goodreadingparents.ui.ResendCountdownTimer;
import com.talvolor.goodreadingparents.ui.WelcomeDialog;
import com.talvolor.goodreadingparents.utils.DeviceUtils;
import com.talvolor.goodreadingparents.utils.PhoneUtils;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public class MobileBindingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvBack)
    TextView tvBack;

    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etCode)
    EditText etCode;

    @BindView(R.id.tvSendCode)
    TextView tvSendCode;

    @BindView(R.id.etActiveCode)
    EditText etActiveCode;

    @BindView(R.id.ivScanCode)
    ImageView ivScanCode;

    @BindView(R.id.tvHowToGetCode)
    TextView tvHowToGetCode;

    @BindView(R.id.ivMobBindLogin)
    ImageView ivMobBindLogin;

    @BindView(R.id.tvPhoneVerifyCode)
    TextView tvPhoneVerifyCode;

    /**
     * 0 or 1 selects the title; it is read from the "type" extra, defaulting to 0. Any other value
     * leaves the layout's own title.
     */
    private int bindType;

    /**
     * Same shape as LoginActivity's sender, but error "1006" finishes this screen instead of
     * opening another.
     */
    private HttpOnNextListener sendCodeSubscriber = new HttpOnNextListener<ParentSendSmsCodeEntity>() {
        @Override
        public void onNext(ParentSendSmsCodeEntity object) {
            if (object != null) {
                ToastUtils.showToast("发送验证码成功");
                new ResendCountdownTimer(60 * 1000, 1000, tvSendCode).start();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Throwable cause = e.getCause();
            if (cause != null) {
                String message = cause.getMessage();
                switch (message) {
                    case "1006":
                        finish();
                        break;
                }
            }
        }
    };

    /**
     * Handles BindDeviceRequest replies from submitBinding.
     */
    private HttpOnNextListener verifyCodeSubscriber = new HttpOnNextListener<ParentVerifySmsCodeEntity>() {
        @Override
        public void onNext(ParentVerifySmsCodeEntity object) {
            // Opens the next page without finishing this one, so back returns here.
            if (object != null) {
                if (object.isIsWalkin()) {
                    PerfectInformationIndividualActivity.start(activity, object.getMemberId());
                } else {
                    PerfectInformationActivity.start(activity, object.getMemberId(),
                            object.getStudentId(), object.getStudentName());
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Throwable cause = e.getCause();
            if (cause != null) {
                String message = cause.getMessage();
                // Only "3001" closes the screen; any other code leaves the entered data in place.
                switch (message) {
                    case "3001":
                        finish();
                        break;
                }
            }
        }
    };

    //--------------------------------------静态Intent,方便传值--------------------------------------
    public static void start(Context context, int type) {
        // type is stored as the "type" extra and read back into bindType in initView.
        Intent intent = new Intent(context, MobileBindingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // initData reads bindType to pick the title, so it must be set before initData runs.
        bindType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_mobile_binding);
        ButterKnife.bind(this);

        if (bindType == 0) {
            tvCenterTitle.setText("注册激活");
        } else if (bindType == 1) {
            tvCenterTitle.setText("手机绑定");
        }

        tvBack.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        tvPhoneVerifyCode.setOnClickListener(this);
        ivMobBindLogin.setOnClickListener(this);

        // Keeps tvSendCode enabled only while the number passes PhoneUtils.isMobile.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isPhone = PhoneUtils.isMobile(s);
                if (isPhone) {
                    tvSendCode.setEnabled(true);
                } else {
                    tvSendCode.setEnabled(false);
                }
            }
        });

        // Opens CaptureActivity with "type" 1 and request code 101; onActivityResult matches that
        // same code to read the scan.
        ivScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CaptureActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 101);
            }
        });

        tvHowToGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HowToGetCodeDialog(activity).show();
            }
        });

        // Shown on each initData; choosing next in it finishes this activity rather than
        // continuing the form.
        WelcomeDialog dialog = new WelcomeDialog(activity);
        dialog.setListener(new WelcomeDialog.WelcomeListener() {
            @Override
            public void onNext() {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than 101, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // The scanner returns its text in the "ResultCode" extra.
                    String scanCode = data.getStringExtra("ResultCode");
                    String activeCode;
                    // An empty scan leaves etActiveCode unchanged.
                    if (!StringUtils.isEmpty(scanCode)) {
                        //去掉扫码结果的 C: / S: 前缀
                        if (scanCode.startsWith("C:") || scanCode.startsWith("S:")) {
                            // Strips the two-character prefix, so "C:AB12" becomes "AB12". Text
                            // without either prefix is used whole.
                            activeCode = scanCode.substring(2, scanCode.length());
                        } else {
                            activeCode = scanCode;
                        }
                        etActiveCode.setText(activeCode);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvSendCode://发送验证码1
                sendSmsCode(0);
                break;
            case R.id.tvPhoneVerifyCode://发送验证码2
                sendSmsCode(1);
                break;
            case R.id.ivMobBindLogin:
                submitBinding();
                break;
        }
    }

    /**
     * Mirrors LoginActivity.sendSmsCode but sends type 2. The number is rechecked because the
     * watcher never disables tvPhoneVerifyCode.
     */
    private void sendSmsCode(int pushWay) {
        String phone = etPhone.getText().toString().trim();
        if (PhoneUtils.isMobile(phone)) {
            LoginRequest request = new LoginRequest(sendCodeSubscriber, this);
            String key = DeviceUtils.getDeviceKey(activity);
            int type = 2;
            request.setParams(key, phone, pushWay, type);
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
        } else {
            ToastUtils.showToast("手机号码格式不正确");
        }
    }

    /**
     * Only the number format and a non-empty code are checked. The activation code is sent as
     * typed, possibly empty, as the first argument of setValues.
     */
    private void submitBinding() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etCode.getText().toString().trim();
        String activeCode = etActiveCode.getText().toString().trim();

        if (PhoneUtils.isMobile(phone)) {
            if (StringUtils.isEmpty(pwd)) {
                ToastUtils.showToast("请输入密码!");
            } else {
                BindDeviceRequest request = new BindDeviceRequest(verifyCodeSubscriber, this);
                request.setValues(activeCode, pwd, DeviceUtils.getDeviceKey(activity), phone);
                com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
            }
        } else {
            ToastUtils.showToast("手机格式不正确!");
        }
    }

    @Override
    protected void initListener() {

    }
}
