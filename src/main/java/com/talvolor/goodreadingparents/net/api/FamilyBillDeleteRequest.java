/*
 * setParams stores which entry to delete along with the student and token, and getObservable,
 * called by the request framework behind BaseApi, posts the JSON from buildBody. A progress
 * indicator shows while it runs, and the call is neither cancellable nor cached.
 */
package com.talvolor.goodreadingparents.net.api;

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
 * Posts a ledger entry's Id, StudentId and Token to deleteFamilyLedger.
 */
public class FamilyBillDeleteRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    /**
     * An int, so an entry never set goes out as Id 0 rather than being left out of the body.
     */
    private int ledgerId;
    private String studentId;
    private String token;

    public FamilyBillDeleteRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    public void setParams(int ledgerId, String studentId, String token) {
        this.ledgerId = ledgerId;
        this.studentId = studentId;
        this.token = token;
    }

    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("Id", ledgerId);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).deleteFamilyLedger(buildBody());
    }
}
