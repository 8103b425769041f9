/*
 * Request object for the rxretrofitlibrary HttpManager that pages further through the family
 * timeline. The caller sets lastDate and pageIndex with the credentials through setParams, then
 * passes the request to doHttpDeal, which calls getObservable. The body is a Gson-serialized map
 * posted as UTF-8 JSON.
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
 * Posts LastDate, PageIndex, StudentId and Token to getFamilyLedgerFamilyMoreDays (the next days
 * of the family timeline).
 */
public class FamilyLedgerMoreDaysRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String lastDate;
    /**
     * Primitive, so it is always sent and is 0 if setParams was never called.
     */
    private int pageIndex;
    private String studentId;
    private String token;

    public FamilyLedgerMoreDaysRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        // Silent call: no progress indicator, no cancelling, no cached reply.
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * Must be called before dispatch; the caller supplies both the date and the page number for
     * the next step.
     */
    public void setParams(String lastDate, int pageIndex, String studentId, String token) {
        this.lastDate = lastDate;
        this.pageIndex = pageIndex;
        this.studentId = studentId;
        this.token = token;
    }

    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        // Dropped from the JSON when null, since Gson by default skips null map values.
        map.put("LastDate", lastDate);
        map.put("PageIndex", pageIndex);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).getFamilyLedgerFamilyMoreDays(buildBody());
    }
}
