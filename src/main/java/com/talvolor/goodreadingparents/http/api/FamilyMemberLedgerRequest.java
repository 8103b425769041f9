/*
 * The caller stores the three values with setParams, then the request framework behind BaseApi
 * calls getObservable, which turns them into a JSON body through buildBody. This request shows no
 * progress indicator, cannot be cancelled and is never cached.
 */
package com.talvolor.goodreadingparents.http.api;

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
 * Posts TargetMemberId, StudentId and Token to getFamilyLedgerMemberInfo (one member's timeline).
 */
public class FamilyMemberLedgerRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    /**
     * Each field stays null until setParams runs, and a default Gson leaves null map values out of
     * the JSON, so that key would then be missing from the body.
     */
    private String targetMemberId;
    private String studentId;
    private String token;

    public FamilyMemberLedgerRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    public void setParams(String targetMemberId, String studentId, String token) {
        this.targetMemberId = targetMemberId;
        this.studentId = studentId;
        this.token = token;
    }

    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("TargetMemberId", targetMemberId);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).getFamilyLedgerMemberInfo(buildBody());
    }
}
