package com.talvolor.goodreadingparents.request;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.talvolor.goodreadingparents.api.GoodReadingApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.a_2;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import rx.Observable;

/**
 * Request for updateDeviceToken. deviceToken and token are separate values, and setParams takes
 * the device token first.
 */
public class DeviceTokenRequest extends a_2 {
    private String deviceToken;
    private String token;

    public DeviceTokenRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.b.a_2 listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        b(false);
        c(false);
        a(false);
    }

    /**
     * Rebuilt from the fields on every a() call.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("DeviceToken", deviceToken);
        parameters.put("Token", token);
        // If deviceToken is null Gson omits the DeviceToken key, so the body carries only Token.
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public void setParams(String deviceToken, String token) {
        this.deviceToken = deviceToken;
        this.token = token;
    }

    @Override
    public Observable a(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.updateDeviceToken(createRequestBody());
    }
}
