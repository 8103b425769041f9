/*
 * Sends a device id, mobile number, verification code and activation code to the server for
 * checking. The four strings are stored by setValues and read only when getObservable builds the
 * JSON body, so they must be set before the framework starts the request. Each build creates a new
 * map, so a later setValues call changes the next body.
 */
package com.talvolor.goodreadingparents.request;

import com.talvolor.goodreadingparents.api.GoodReadingApi;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import rx.Observable;

/**
 * Posts DeviceId, Mobile, Code and ActiveCode as JSON to GoodReadingApi.verifySmsCode. No token is
 * sent.
 */
public class BindDeviceRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public BindDeviceRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    private String activeCode;
    private String code;
    private String deviceId;
    private String mobile;

    /**
     * Arguments come as activeCode, code, deviceId, mobile, which is a different order from the
     * keys buildBody writes; all four are Strings, so a swapped argument still compiles.
     */
    public void setValues(String activeCode, String code, String deviceId, String mobile) {
        this.activeCode = activeCode;
        this.code = code;
        this.deviceId = deviceId;
        this.mobile = mobile;
    }

    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("DeviceId", deviceId);
        map.put("Mobile", mobile);
        map.put("Code", code);
        map.put("ActiveCode", activeCode);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).verifySmsCode(buildBody());
    }
}
