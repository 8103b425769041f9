/*
 * Reports an action on one advertisement, given by its id and an integer type, along with the
 * session token. setValues stores the three values, and getObservable builds the JSON body from
 * them only when the framework starts the call. A request started before setValues runs sends the
 * field defaults.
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
 * Posts Token, AdvertisementId and Type as JSON to GoodReadingApi.readOrCloseAdvertisement.
 */
public class AdvertisementRecordRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public AdvertisementRecordRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(false);
        setCache(false);
        setCancel(false);
    }

    private String token;
    private String advertisementId;
    /**
     * Stays 0 until setValues runs; Gson writes the boxed int as a JSON number, so type 2 goes out
     * as "Type":2 rather than as a string.
     */
    private int type;

    public void setValues(String token, String advertisementId, int type) {
        this.token = token;
        this.advertisementId = advertisementId;
        this.type = type;
    }

    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("Token", token);
        map.put("AdvertisementId", advertisementId);
        map.put("Type", type);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).readOrCloseAdvertisement(buildBody());
    }
}
