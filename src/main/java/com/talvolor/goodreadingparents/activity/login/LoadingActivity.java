/*
 * Decides where the app goes at launch. initListener starts registerDevice, which posts the device
 * key, system, model, app version and brand. Whether that call succeeds or fails, checkLogin runs
 * next. With no stored token it opens LoginActivity; with a token it posts a device session check.
 * On success that check opens NewHomePageActivity; on an error with a cause, including code
 * "1001", it sends the user to LoginActivity. configStore is set in initView and written only on
 * the "1001" error path.
 */
package com.talvolor.goodreadingparents.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.NewHomePageActivity;
import com.talvolor.goodreadingparents.request.DeviceInfoRequest;
import com.talvolor.goodreadingparents.request.DeviceSessionRequest;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.DeviceUtils;
import com.talvolor.goodreadingparents.utils.SharedPrefs;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public class LoadingActivity extends BaseActivity {

    private SharedPrefs configStore;

    /**
     * Handles the session check sent by checkLogin. The returned entity is not used: success alone
     * opens the home page.
     */
    private HttpOnNextListener userInfoSubscriber = new HttpOnNextListener<ParentLoginEntity>() {
        @Override
        public void onNext(ParentLoginEntity object) {
            finish();
            startActivity(new Intent(activity, NewHomePageActivity.class));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Throwable cause = e.getCause();
            // Navigation happens only when the error has a cause; that cause's message is matched
            // as a server code string.
            if (cause != null) {
                String message = cause.getMessage();
                switch (message) {
                    case "1001":
                        // Drops the token from the application's login entity and rewrites the
                        // "user" JSON in the config store from that entity, so the persisted
                        // session no longer carries the token.
                        ParentLoginEntity user = ParentsApplication.getInstance().getLoginEntity();
                        user.setToken(null);
                        configStore.putString("user", new Gson().toJson(user));

                    // "1001" falls through: it and any other failure (a server or network error)
                    // go to login, so the start never stays on this screen.
                    default:
                        LoginActivity.start(activity);
                        finish();
                        break;
                }
            }
        }
    };

    @Override
    protected void initView() {
        configStore = SharedPrefs.getInstance("config");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_loading);
    }

    @Override
    protected void initListener() {
        registerDevice();
    }

    private void registerDevice() {
        // Both outcomes call checkLogin, so a failed device registration never blocks the login
        // check.
        HttpOnNextListener deviceSubscriber = new HttpOnNextListener<ParentLoginEntity>() {
            @Override
            public void onNext(ParentLoginEntity object) {
                checkLogin();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                checkLogin();
            }
        };
        DeviceInfoRequest request = new DeviceInfoRequest(deviceSubscriber, this);
        String key = DeviceUtils.getDeviceKey(activity);
        int platform = 2;
        // The parts are joined without a space, so release "9" gives "Android9".
        String system = "Android" + Build.VERSION.RELEASE;
        String model = DeviceUtils.getModel();
        String version = DeviceUtils.getVersionName(activity);
        request.setParams(key, platform, system, model, version, Build.BRAND);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private void checkLogin() {
        ParentLoginEntity user = ParentsApplication.getInstance().getLoginEntity();
        String token = user.getToken();
        // Without a token there is nothing to validate, so the user goes straight to login and the
        // session request is skipped.
        if (StringUtils.isEmpty(token)) {
            LoginActivity.start(activity);
            finish();
        } else {
            DeviceSessionRequest request = new DeviceSessionRequest(userInfoSubscriber, this);
            request.setParams(DeviceUtils.getDeviceKey(activity), token);
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
        }
    }
}
