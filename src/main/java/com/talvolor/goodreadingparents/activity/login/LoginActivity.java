/*
 * Phone-number login screen. The user types a number, asks for an SMS code with one of two buttons
 * (push way 0 or 1, both sent with type 1), then submits the number and code. Both paths recheck
 * the number with PhoneUtils.isMobile before any request. A successful login either routes to an
 * information-completion page when the response asks for it, or stores the entity in the
 * application and as JSON under "user" in the "config" store before opening the home page. Server
 * errors "1007" (sending) and "4000" (login) open MobileBindingActivity in mode 0, as does the
 * register link.
 */
package com.talvolor.goodreadingparents.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.NewHomePageActivity;
import com.talvolor.goodreadingparents.request.LoginRequest;
import com.talvolor.goodreadingparents.request.VerifyCodeRequest;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.ParentSendSmsCodeEntity;
import com.talvolor.goodreadingparents.ui.ResendCountdownTimer;
import com.talvolor.goodreadingparents.utils.DeviceUtils;
import com.talvolor.goodreadingparents.utils.PhoneUtils;
import com.talvolor.goodreadingparents.utils.SharedPrefs;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvRegister)
    TextView tvRegister;

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etCode)
    EditText etCode;

    @BindView(R.id.tvSendCode)
    TextView tvSendCode;

    @BindView(R.id.ivParentsLogin)
    ImageView ivParentsLogin;

    @BindView(R.id.tvWeChatLogin)
    TextView tvWeChatLogin;

    @BindView(R.id.tvPhoneVerifyCode)
    TextView tvPhoneVerifyCode;

    /**
     * On a non-null reply, starts a ResendCountdownTimer on tvSendCode with a 60,000 ms span and a
     * 1,000 ms interval.
     */
    private HttpOnNextListener sendCodeSubscriber = new HttpOnNextListener<ParentSendSmsCodeEntity>() {
        @Override
        public void onNext(ParentSendSmsCodeEntity object) {
            if (object != null) {
                ToastUtils.showToast("发送验证码成功！");
                new ResendCountdownTimer(60 * 1000, 1000, tvSendCode).start();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Throwable cause = e.getCause();
            if (cause != null) {
                String message = cause.getMessage();
                // Only "1007" is acted on; other codes leave the user on this screen.
                switch (message) {
                    case "1007":
                        MobileBindingActivity.start(LoginActivity.this, 0);
                        break;
                }
            }
        }
    };

    private HttpOnNextListener loginSubscriber = new HttpOnNextListener<ParentLoginEntity>() {
        @Override
        public void onNext(ParentLoginEntity object) {
            if (object != null) {
                // When isIsAppendInfo is set, the session is not stored and this screen is not
                // finished. Walk-in accounts go to the individual form with only the member id;
                // others also pass the student id and name.
                if (object.isIsAppendInfo()) {
                    ToastUtils.showToast("请先完善您的个人信息！");
                    if (object.isIsWalkin()) {
                        PerfectInformationIndividualActivity.start(activity, object.getMemberId());
                    } else {
                        PerfectInformationActivity.start(activity, object.getMemberId(),
                                object.getStudentId(), object.getStudentName());
                    }
                } else {
                    // Written to the same "config" store and "user" key that LoadingActivity
                    // rewrites on error "1001".
                    ParentsApplication.getInstance().setLoginEntity(object);
                    SharedPrefs configStore = SharedPrefs.getInstance("config");
                    configStore.putString("user", new Gson().toJson(object));

                    startActivity(new Intent(activity, NewHomePageActivity.class));
                    finish();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Throwable cause = e.getCause();
            if (cause != null) {
                String message = cause.getMessage();
                switch (message) {
                    case "4000":
                        MobileBindingActivity.start(LoginActivity.this, 0);
                        break;
                }
            }
        }
    };

    /**
     * Launches without extras, so callers need only a Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before setContentView, because requestFeature is rejected once content has been
        // added.
        setupStatusBar();

        setContentView(R.layout.act_login);
        ButterKnife.bind(this);

        tvRegister.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        ivParentsLogin.setOnClickListener(this);
        tvPhoneVerifyCode.setOnClickListener(this);

        // Enables tvSendCode only while the whole text passes PhoneUtils.isMobile.
        // tvPhoneVerifyCode stays clickable, so sendSmsCode checks the number again.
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
    }

    @Override
    public void onClick(View v) {
        // The two code buttons differ only in the pushWay they pass: 0 for tvSendCode, 1 for
        // tvPhoneVerifyCode.
        switch (v.getId()) {
            case R.id.tvRegister:
                MobileBindingActivity.start(this, 0);
                break;
            case R.id.tvSendCode://发送验证码1
                sendSmsCode(0);
                break;
            case R.id.tvPhoneVerifyCode://发送验证码2
                sendSmsCode(1);
                break;
            case R.id.ivParentsLogin:
                login();
                break;
        }
    }

    /**
     * Sends through LoginRequest with the device key, the trimmed number, pushWay and type 1;
     * MobileBindingActivity sends the same request with type 2. An invalid number only shows a
     * toast.
     */
    private void sendSmsCode(int pushWay) {
        String phone = etPhone.getText().toString().trim();
        if (PhoneUtils.isMobile(phone)) {
            LoginRequest request = new LoginRequest(sendCodeSubscriber, this);
            String key = DeviceUtils.getDeviceKey(activity);
            int type = 1;
            request.setParams(key, phone, pushWay, type);
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
        } else {
            ToastUtils.showToast("手机号码格式不正确！");
        }
    }

    /**
     * Checks run in order: number format first, then a non-empty code from etCode. Only when both
     * pass is a VerifyCodeRequest sent, with code, device key and number in that argument order.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etCode.getText().toString().trim();

        if (PhoneUtils.isMobile(phone)) {
            if (StringUtils.isEmpty(pwd)) {
                ToastUtils.showToast("请输入密码!");
            } else {
                VerifyCodeRequest request = new VerifyCodeRequest(loginSubscriber, this);
                request.setParams(pwd, DeviceUtils.getDeviceKey(activity), phone);
                com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
            }
        } else {
            ToastUtils.showToast("手机格式不正确!");
        }
    }

    @Override
    protected void initListener() {
    }

    /**
     * On API 21 and above, makes the status bar transparent, with content laid out beneath it.
     */
    private void setupStatusBar() {
        getWindow().requestFeature(1);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
            // because setStatusBarColor has no effect otherwise.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
