/*
 * Sends a day value with the student id and session token to ask for the student's reading
 * records. setValues stores the three strings, and getObservable serializes them into a JSON body
 * when the framework starts the call, so they must be set before then.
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
 * Posts FromDay, StudentId and Token as JSON to GoodReadingApi.listReadingRecord.
 */
public class ReadingStatisticsRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public ReadingStatisticsRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * Sent exactly as the caller formats it; this class neither parses nor checks the date string.
     */
    private String fromDay;
    private String studentId;
    private String token;

    public void setValues(String fromDay, String studentId, String token) {
        this.fromDay = fromDay;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * The JSON text is encoded as UTF-8, matching the charset named in the media type.
     */
    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("FromDay", fromDay);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).listReadingRecord(buildBody());
    }
}
