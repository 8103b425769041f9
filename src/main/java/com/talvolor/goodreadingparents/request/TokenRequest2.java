/*
 * Holds one session token, set through setToken rather than a setValues method, and turns it into
 * the request body when the framework calls getObservable. The token must be set before the call
 * starts.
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
 * Posts only the Token as a JSON object to GoodReadingApi.unbindWeixin.
 */
public class TokenRequest2 extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public TokenRequest2(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * With token t1 the body is {"Token":"t1"}; an unset token gives {} under Gson's default
     * settings.
     */
    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).unbindWeixin(buildBody());
    }
}
