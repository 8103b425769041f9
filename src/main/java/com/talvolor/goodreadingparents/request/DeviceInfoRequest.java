/*
 * Reports device details to GoodReadingApi's reportDevice as one JSON object. setParams stores six
 * values and buildBody turns them into JSON when getObservable(Retrofit) runs. Unlike the content
 * requests, the constructor passes false to setShowProgress.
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
 * 描述：上报设备信息
 */

public class DeviceInfoRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String deviceId;
    /**
     * Kept as a primitive int, so it is never null. It is sent as 0 if setParams was never called,
     * while the string fields are dropped in that case.
     */
    private int os;
    private String osVersion;
    private String model;
    private String appVersion;
    private String brand;

    public DeviceInfoRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback, RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(false);
        setCache(false);
        setCancel(false);
    }

    public void setParams(String deviceId, int os, String osVersion, String model, String appVersion, String brand) {
        this.deviceId = deviceId;
        this.os = os;
        this.osVersion = osVersion;
        this.model = model;
        this.appVersion = appVersion;
        this.brand = brand;
    }

    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("DeviceId", deviceId);
        // The int is autoboxed to Integer, and Gson writes it as a JSON number: os 1 becomes
        // "Os":1, not "Os":"1".
        params.put("Os", os);
        params.put("OsVersion", osVersion);
        params.put("Model", model);
        params.put("AppVersion", appVersion);
        params.put("Brand", brand);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).reportDevice(buildBody());
    }
}
