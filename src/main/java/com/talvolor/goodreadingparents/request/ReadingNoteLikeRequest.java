/*
 * Sets or clears a like on one reading note for the session token. setValues stores the flag, note
 * id and token, and getObservable serializes them into a JSON body for
 * GoodReadingApi.likeReadingNote when the framework starts the call. The flag travels as a JSON
 * boolean, so true gives "IsLike":true.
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

public class ReadingNoteLikeRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public ReadingNoteLikeRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    /**
     * Defaults to false, so a request started without setValues sends "IsLike":false.
     */
    private boolean isLike;
    private String readingNoteId;
    private String token;

    public void setValues(boolean isLike, String readingNoteId, String token) {
        this.isLike = isLike;
        this.readingNoteId = readingNoteId;
        this.token = token;
    }

    /**
     * A fresh map and body are built on each call, so the current field values are the ones sent.
     */
    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("IsLike", isLike);
        map.put("ReadingNoteId", readingNoteId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).likeReadingNote(buildBody());
    }
}
