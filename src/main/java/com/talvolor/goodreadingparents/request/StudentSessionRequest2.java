/*
 * Fetches the system requirements for a student by posting the student id and session token as
 * JSON. setValues stores both strings, and getObservable builds the body through buildBody when
 * the framework runs the call. Values set after that do not reach a body that has already been
 * built.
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
 * Posts StudentId and Token as a JSON object to GoodReadingApi.getSystemRequirements.
 */
public class StudentSessionRequest2 extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public StudentSessionRequest2(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(false);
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
     * Each call creates a new map, Gson instance and body, so repeated calls reflect the current
     * values of the fields.
     */
    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // retrofit.create builds the API implementation from the GoodReadingApi interface on every
        // call.
        return retrofit.create(GoodReadingApi.class).getSystemRequirements(buildBody());
    }
}
