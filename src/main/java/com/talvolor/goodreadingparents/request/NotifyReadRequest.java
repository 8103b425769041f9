/*
 * Serializes a list of notify id strings together with the student id and token into one JSON
 * object for the server. setValues stores the values, and getObservable builds the body through
 * buildBody when the framework starts the call.
 */
package com.talvolor.goodreadingparents.request;

import com.talvolor.goodreadingparents.api.GoodReadingApi;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import rx.Observable;

/**
 * Sends the notify ids, student id and token as one JSON object to GoodReadingApi.setNotifyRead.
 */
public class NotifyReadRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public NotifyReadRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    private List<String> notifyIds;
    private String studentId;
    private String token;

    public void setValues(List<String> notifyIds, String studentId, String token) {
        // The caller's list is stored by reference, so edits to it made before buildBody runs
        // appear in the request.
        this.notifyIds = notifyIds;
        this.studentId = studentId;
        this.token = token;
    }

    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        // Gson writes the list as a JSON array of strings under this key, so ids a and b give
        // ["a","b"]; an empty list gives [] and an unset list is omitted.
        map.put("NotofyIds", notifyIds);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).setNotifyRead(buildBody());
    }
}
