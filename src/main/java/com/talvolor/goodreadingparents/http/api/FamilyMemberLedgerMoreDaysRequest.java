/*
 * Request object for the rxretrofitlibrary HttpManager that pages further through one member's
 * timeline. It carries the same LastDate and PageIndex paging as the family version, plus
 * TargetMemberId to choose the member. setParams must run before doHttpDeal, which calls
 * getObservable to post the Gson-built map as UTF-8 JSON.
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
 * Posts TargetMemberId, LastDate, PageIndex, StudentId and Token to getFamilyLedgerMemberMoreDays
 * (the next days of one member's timeline).
 */
public class FamilyMemberLedgerMoreDaysRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String targetMemberId;
    private String lastDate;
    /**
     * Primitive int, so PageIndex is always sent and is 0 until setParams sets it.
     */
    private int pageIndex;
    private String studentId;
    private String token;

    public FamilyMemberLedgerMoreDaysRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        // No progress indicator, no cancelling and no reply cache.
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * Three of the five arguments are strings in a row, so their order must match the parameter
     * order; a swap compiles and sends the wrong ids.
     */
    public void setParams(String targetMemberId, String lastDate, int pageIndex, String studentId, String token) {
        this.targetMemberId = targetMemberId;
        this.lastDate = lastDate;
        this.pageIndex = pageIndex;
        this.studentId = studentId;
        this.token = token;
    }

    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        // Left out of the JSON when null, as are the other string values, because Gson skips null
        // map entries by default.
        map.put("TargetMemberId", targetMemberId);
        map.put("LastDate", lastDate);
        map.put("PageIndex", pageIndex);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).getFamilyLedgerMemberMoreDays(buildBody());
    }
}
