/*
 * Posts a keyword search with a page size and page index, plus a student id and token, as JSON to
 * GoodReadingApi.listLibraryRank, with the progress flag off. setParams fills all five fields in
 * one call, and getObservable reads them when the base class invokes it. Fetching another page
 * therefore needs setParams again before the next call.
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

public class KeywordPageRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    private String keywords;
    private int pageSize;
    private int pageIndex;
    private String studentId;
    private String token;

    public KeywordPageRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
        super(httpResultCallback, context);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    public RequestBody buildRequestBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("Keywords", keywords);
        map.put("PageSize", pageSize);
        // The paging ints go out as JSON numbers; without setParams both are 0, giving
        // {"PageSize":0,"PageIndex":0}, while default Gson drops a null keyword string.
        map.put("PageIndex", pageIndex);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /**
     * Stores the arguments as given; pageSize and pageIndex get no range check, so negative values
     * are sent unchanged.
     */
    public void setParams(String keywords, int pageSize, int pageIndex, String studentId, String token) {
        this.keywords = keywords;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).listLibraryRank(buildRequestBody());
    }

}
