/*
 * Sends a device token together with the session token to updateDeviceToken as a two-key JSON
 * body. The caller sets both strings with setParams, and getObservable builds the body from them
 * and returns the Observable from the Retrofit proxy.
 */
package com.talvolor.goodreadingparents.request;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.talvolor.goodreadingparents.api.GoodReadingApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import rx.Observable;

public class DeviceTokenRequest extends BaseApi {
    /**
     * Sent under "DeviceToken" and kept apart from token, which goes under "Token".
     */
    private String deviceToken;
    private String token;

    public DeviceTokenRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * Rebuilt from the fields on every getObservable() call.
     */
    public RequestBody createRequestBody() {
        // For example, ("d1","t1") yields {"DeviceToken":"d1","Token":"t1"}; if both are null,
        // Gson writes {}.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("DeviceToken", deviceToken);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * The device token comes first, then the session token; both are Strings, so a swapped call is
     * not caught.
     */
    public void setParams(String deviceToken, String token) {
        this.deviceToken = deviceToken;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.updateDeviceToken(createRequestBody());
    }
}
