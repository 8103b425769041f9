/*
 * Looks up one chat member through GoodReadingApi's getChatMemberInfo, identified by
 * targetMemberId, together with the caller's token and student id. setParams stores the three
 * strings, and getObservable(Retrofit) serializes them into JSON through buildBody.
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
 * 描述：获取个人信息
 */

public class TargetMemberRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String token;
    private String studentId;
    private String targetMemberId;

    public TargetMemberRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback, RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(false);
        setCache(false);
        setCancel(false);
    }

    /**
     * Must be called before getObservable(Retrofit). Until then all three fields are null.
     */
    public void setParams(String token, String studentId, String targetMemberId){
        this.token = token;
        this.studentId = studentId;
        this.targetMemberId = targetMemberId;
    }
    /**
     * Keys are Token, StudentId and TargetMemberId, so targetMemberId "m5" gives
     * "TargetMemberId":"m5". A null value is left out, so omitting the target sends only the other
     * two keys.
     */
    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("Token",token);
        params.put("StudentId",studentId);
        params.put("TargetMemberId",targetMemberId);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Each call makes a new proxy and body from the current fields, so one instance can be
        // reused for another member after a new setParams.
        return retrofit.create(GoodReadingApi.class).getChatMemberInfo(buildBody());
    }
}
