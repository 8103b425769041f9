/*
 * Calls GoodReadingApi's getChatToken, sending the current token and a student id as a JSON
 * object. The two values go in through setParams and come out through buildBody when
 * getObservable(Retrofit) builds the call.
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
 * 描述：获取聊天token
 */

public class StudentTokenRequest4 extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String token;
    private String studentId;

    public StudentTokenRequest4(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback, RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(false);
        setCache(false);
        setCancel(false);
    }

    /**
     * Call before getObservable(Retrofit). The body is read from these fields only when the request is
     * created.
     */
    public void setParams(String token, String studentId){
        this.token = token;
        this.studentId = studentId;
    }

    /**
     * A new HashMap and Gson are made per call, so builds share no state. For token "t" and
     * student "s", the body is {"Token":"t","StudentId":"s"}, in whatever order the HashMap
     * yields.
     */
    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("Token",token);
        params.put("StudentId",studentId);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // No network call is made here; the Observable from getChatToken is returned for the
        // caller to subscribe to.
        return retrofit.create(GoodReadingApi.class)
                .getChatToken(buildBody());
    }
}
