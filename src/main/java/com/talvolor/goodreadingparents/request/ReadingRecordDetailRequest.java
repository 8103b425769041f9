/*
 * Fetches the details of one reading record for a student. setValues stores the record id, student
 * id and token, and getObservable builds a JSON body from them when the framework starts the call,
 * so the values must already be set by then.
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
 * Posts ReadingRecordId, StudentId and Token as JSON to GoodReadingApi.getReadingRecordInfo.
 */
public class ReadingRecordDetailRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public ReadingRecordDetailRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    private String readingRecordId;
    private String studentId;
    private String token;

    /**
     * All three are Strings in the order record id, student id, token; the compiler cannot catch a
     * swapped pair.
     */
    public void setValues(String readingRecordId, String studentId, String token) {
        this.readingRecordId = readingRecordId;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * Each call builds a new map, and under Gson's default settings a null field is left out of
     * the JSON rather than written as null.
     */
    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("ReadingRecordId", readingRecordId);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).getReadingRecordInfo(buildBody());
    }
}
