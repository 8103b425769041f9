/*
 * Requests one page of homework through GoodReadingApi's listHomework. setParams takes page size,
 * page index, student id and token, and buildBody writes them as JSON when getObservable(Retrofit)
 * runs. The two ints default to 0 if setParams is skipped.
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
 * 描述：可以获取所有作业
 */

public class PageIndexRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private int pageSize;
    private int pageIndex;
    private String studentId;
    private String token;

    public PageIndexRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback, RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * No range check is made here, so zero or negative sizes and indexes go out exactly as given.
     */
    public void setParams(int pageSize, int pageIndex, String studentId, String token) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.studentId = studentId;
        this.token = token;
    }

    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        // For setParams(20, 2, "s", "t"), the body carries "PageSize":20 and "PageIndex":2 as JSON
        // numbers alongside the StudentId and Token strings.
        params.put("PageSize", pageSize);
        params.put("PageIndex", pageIndex);
        params.put("StudentId", studentId);
        params.put("Token", token);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).listHomework(buildBody());
    }
}
