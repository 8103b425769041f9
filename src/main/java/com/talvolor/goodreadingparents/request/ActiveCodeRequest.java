/*
 * Sends an activation code and session token to the server as one JSON object. setValues stores
 * both strings, and getObservable, called by the framework with its Retrofit instance, serializes
 * whatever the fields hold at that moment. The values must therefore be set before the request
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
 * Posts ActiveCode and Token as a JSON object to GoodReadingApi.verifyActiveCode.
 */
public class ActiveCodeRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public ActiveCodeRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    private String activeCode;
    private String token;

    public void setValues(String activeCode, String token) {
        this.activeCode = activeCode;
        this.token = token;
    }

    /**
     * Key order follows HashMap iteration, not insertion order; under Gson's default settings a
     * null value is dropped, so an unset token yields a body with no Token key.
     */
    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("ActiveCode", activeCode);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).verifyActiveCode(buildBody());
    }
}
