/*
 * Fetches one family-reading photo through GoodReadingApi's loadFamilyReadingPhoto, sending only a
 * photo id and token as JSON. The constructor passes false to setShowProgress, and the body is
 * built from the fields each time getObservable(Retrofit) runs.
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

public class PhotoRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String photoId;
    private String token;

    public PhotoRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback, RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * For photo "p1" and token "t", the result is a UTF-8 JSON body with PhotoId and Token set to
     * those strings.
     */
    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("PhotoId", photoId);
        params.put("Token",token);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gson.toJson(params));
    }

    /**
     * Call before getObservable(Retrofit). If either value is null, its key is left out of the JSON.
     */
    public void setParams(String photoId, String token) {
        this.photoId = photoId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // A new GoodReadingApi proxy is created from the passed Retrofit on each call, and its
        // Observable is returned without being subscribed here.
        return retrofit.create(GoodReadingApi.class).loadFamilyReadingPhoto(buildBody());
    }
}
