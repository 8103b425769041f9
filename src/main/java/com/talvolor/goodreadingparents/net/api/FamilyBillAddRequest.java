/*
 * setParams stores the entry's values, and getObservable, called by the request framework behind
 * BaseApi, sends the JSON built by buildBody. Unlike the member requests, this one shows a
 * progress indicator while it runs; it is neither cancellable nor cached.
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
 * Posts one ledger entry to saveFamilyLedger. An Id of 0 adds a new entry, any other Id edits that
 * entry.
 */
public class FamilyBillAddRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String familyMemberId;
    private int type;
    private String subject;
    private String remark;
    private int points;
    private String date;
    /**
     * ledgerId stays 0 until setParams runs, so a request sent without it goes out as a new entry.
     */
    private int ledgerId;
    private String studentId;
    private String token;

    public FamilyBillAddRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    public void setParams(String familyMemberId, int type, String subject, String remark, int points, String date, int ledgerId, String studentId, String token) {
        this.familyMemberId = familyMemberId;
        this.type = type;
        this.subject = subject;
        this.remark = remark;
        this.points = points;
        this.date = date;
        this.ledgerId = ledgerId;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * The ints go out as JSON numbers, for example Points 5 as "Points":5. The remark field is
     * sent under the key Comment and date under SpecDate, so field names and server keys differ
     * here.
     */
    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("FamilyMemberId", familyMemberId);
        map.put("Type", type);
        map.put("Subject", subject);
        map.put("Comment", remark);
        map.put("Points", points);
        map.put("SpecDate", date);
        map.put("Id", ledgerId);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).saveFamilyLedger(buildBody());
    }
}
