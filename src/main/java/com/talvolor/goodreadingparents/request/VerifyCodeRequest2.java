/*
 * Sends a code together with the session token to the server's bindWeixin endpoint. setValues
 * stores both strings, and getObservable serializes them through buildBody when the framework
 * starts the call, so they must be set first.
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
 * Posts Code and Token as a JSON object to GoodReadingApi.bindWeixin.
 */
public class VerifyCodeRequest2 extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public VerifyCodeRequest2(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    private String code;
    private String token;

    /**
     * The order is code, then token; both are Strings, so a swap compiles but sends each value
     * under the other key.
     */
    public void setValues(String code, String token) {
        this.code = code;
        this.token = token;
    }

    /**
     * The result is UTF-8 JSON such as {"Code":"c","Token":"t"}, with key order following HashMap
     * iteration.
     */
    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("Code", code);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).bindWeixin(buildBody());
    }
}
