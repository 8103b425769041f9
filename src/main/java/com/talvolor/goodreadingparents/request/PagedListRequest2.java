/*
 * Requests a page of family-reading photos through GoodReadingApi's listFamilyReadingPhotos, using
 * the same four-field JSON body as the homework list request. The fields are set through setParams
 * and serialized afresh on every getObservable(Retrofit) call.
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
 * 描述：加载朋友圈的
 */

public class PagedListRequest2 extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private int pageSize;
    private int pageIndex;
    private String studentId;
    private String token;

    public PagedListRequest2(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback, RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }
    /**
     * Nothing here caches the previous body, so a caller can page forward by calling setParams
     * with a higher pageIndex and calling getObservable(Retrofit) again. Index 1 and then 2 sends
     * "PageIndex":1 and then "PageIndex":2.
     */
    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("PageSize", pageSize);
        params.put("PageIndex", pageIndex);
        params.put("StudentId", studentId);
        params.put("Token", token);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    public void setParams(int pageSize, int pageIndex, String studentId, String token) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).listFamilyReadingPhotos(buildBody());
    }
}
