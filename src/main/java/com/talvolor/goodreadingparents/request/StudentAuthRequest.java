/*
 * Posts a student id and token as JSON to GoodReadingApi.listParentTasks, with progress off. Both
 * values come from setParams and are read only when the base class calls getObservable, so another
 * setParams call before that changes what is sent.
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

public class StudentAuthRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    private String studentId;
    private String token;

    public StudentAuthRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
        super(httpResultCallback, context);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    public RequestBody buildRequestBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("StudentId", studentId);
        map.put("Token", token);
        // Default Gson omits a null student id or token; if both are null the body is just "{}".
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /**
     * Overwrites both fields on every call, with no check for empty or null values.
     */
    public void setParams(String studentId, String token) {
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).listParentTasks(buildRequestBody());
    }
}
