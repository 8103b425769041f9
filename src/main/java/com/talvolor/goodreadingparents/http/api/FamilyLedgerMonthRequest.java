/*
 * Request object for the rxretrofitlibrary HttpManager. It is filled by one setParams call, then
 * dispatched through doHttpDeal, which calls getObservable to post the map below as UTF-8 JSON via
 * Gson. It runs without a progress indicator, cancelling or caching.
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
 * Posts TargetMemberId, Year, Month, IsFamily, StudentId and Token to getFamilyLedgerMonthDataDays,
 * which answers the days of that month that have entries.
 */
public class FamilyLedgerMonthRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String targetMemberId;
    private String year;
    private String month;
    /**
     * Sent as a JSON boolean, while year and month are strings and go out quoted, for example "3"
     * rather than 3.
     */
    private boolean isFamily;
    private String studentId;
    private String token;

    public FamilyLedgerMonthRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * The argument order matches the key order in buildBody; swapping the year and month strings
     * would compile and send the wrong month.
     */
    public void setParams(String targetMemberId, String year, String month, boolean isFamily, String studentId, String token) {
        this.targetMemberId = targetMemberId;
        this.year = year;
        this.month = month;
        this.isFamily = isFamily;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * Rebuilt from the current fields each time getObservable is called.
     */
    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("TargetMemberId", targetMemberId);
        map.put("Year", year);
        map.put("Month", month);
        // Always present because a primitive is never null; the string fields are left out by Gson
        // when they are null.
        map.put("IsFamily", isFamily);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).getFamilyLedgerMonthDataDays(buildBody());
    }
}
