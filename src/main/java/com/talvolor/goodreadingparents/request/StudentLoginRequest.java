/*
 * Unbinds a student through the server by posting the student id and session token as JSON. The
 * caller stores both values with setValues, and getObservable builds the body from them when the
 * framework starts the call. Apart from the endpoint it calls, the body is built the same way as
 * in the other student-id-and-token requests.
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
 * Posts StudentId and Token as a JSON object to GoodReadingApi.unbindStudent.
 */
public class StudentLoginRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public StudentLoginRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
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
     * Under Gson's default settings a null value is dropped, so an unset request sends an empty
     * object, or only the key that was set.
     */
    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).unbindStudent(buildBody());
    }
}
