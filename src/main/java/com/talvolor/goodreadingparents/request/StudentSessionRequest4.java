/*
 * Sends a student id and token to GoodReadingApi's getAllTeacherAndParent and returns its
 * Observable. setParams must come before getObservable(Retrofit), which serializes the two fields
 * into JSON through buildBody.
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
 * 同步学生老师信息
 */

public class StudentSessionRequest4 extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String studentId;
    private String token;

    public StudentSessionRequest4(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback,
                                  RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }


    /**
     * With both fields unset, Gson omits the nulls and the body is {}. With only studentId "s1"
     * set, only that key is sent.
     */
    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("StudentId", studentId);
        params.put("Token", token);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    /**
     * Order here is studentId then token, the reverse of the chat token request, and both are
     * Strings, so a swap compiles silently.
     */
    public void setParams(String studentId, String token) {
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).getAllTeacherAndParent(buildBody());
    }
}
