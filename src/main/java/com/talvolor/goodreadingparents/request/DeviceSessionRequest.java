/*
 * Sends a device id and token to GoodReadingApi's verifyDeviceToken. Values given to setParams are
 * held in fields and read only when getObservable(Retrofit) builds the body, so the last setParams
 * before that call wins.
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
 * 描述：获取设备token
 */

public class DeviceSessionRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String deviceId;
    private String token;
    public DeviceSessionRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback, RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }


    /**
     * Unset fields are null and Gson drops them. Calling getObservable(Retrofit) before setParams therefore
     * posts an empty object {}.
     */
    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("DeviceId", deviceId);
        params.put("Token", token);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }


    /**
     * Either argument may be null, and that key is then omitted: setParams("d1", null) sends
     * {"DeviceId":"d1"}.
     */
    public void setParams(String deviceId, String token) {
        this.deviceId = deviceId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Creates a GoodReadingApi proxy from the given Retrofit on each call and returns the
        // Observable it produces without subscribing to it.
        return retrofit.create(GoodReadingApi.class).verifyDeviceToken(buildBody());
    }
}
