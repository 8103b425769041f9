/*
 * Posts a single token as JSON to GoodReadingApi.getReadingMoreHealth, with progress off. setToken
 * must run before the base class calls getObservable, because the body is built from the field at
 * that point.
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

public class TokenRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    private String token;

    public TokenRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
        super(httpResultCallback, context);
        setShowProgress(false);
        setCache(false);
        setCancel(false);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public RequestBody buildRequestBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("Token", token);
        // With token "t9" the body is {"Token":"t9"}; with a null token, default Gson writes "{}".
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Each call creates the API proxy and a fresh body from the current token.
        return retrofit.create(GoodReadingApi.class).getReadingMoreHealth(buildRequestBody());
    }
}
