/*
 * Posts the student id and session token to the server's shiftClass endpoint. setValues stores
 * both strings, and getObservable serializes them into a UTF-8 JSON body when the framework starts
 * the call. The fields must be set before then.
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
 * Posts StudentId and Token as a JSON object to GoodReadingApi.shiftClass.
 */
public class StudentTokenRequest2 extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public StudentTokenRequest2(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    private String studentId;
    private String token;

    public void setValues(String studentId, String token) {
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * With studentId s1 and token t1 the body is {"StudentId":"s1","Token":"t1"}, though the key
     * order follows HashMap iteration.
     */
    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).shiftClass(buildBody());
    }
}
