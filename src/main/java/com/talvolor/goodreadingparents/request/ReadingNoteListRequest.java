/*
 * Requests one page of a student's reading list from the server. setValues stores the page size,
 * page index, student id and token, and getObservable turns them into the JSON body through
 * buildBody when the framework starts the call. The page values must be set first; otherwise both
 * go out as 0.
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
 * Posts one page request, with PageSize, PageIndex, StudentId and Token, as JSON to
 * GoodReadingApi.getReadingBooks.
 */
public class ReadingNoteListRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public ReadingNoteListRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * Sent as JSON numbers, so a page size of 20 appears as "PageSize":20 in the body.
     */
    private int pageSize;
    private int pageIndex;
    private String studentId;
    private String token;

    /**
     * Size comes before index; both are ints, so a swapped pair compiles and silently asks for a
     * different page.
     */
    public void setValues(int pageSize, int pageIndex, String studentId, String token) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.studentId = studentId;
        this.token = token;
    }

    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("PageSize", pageSize);
        map.put("PageIndex", pageIndex);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).getReadingBooks(buildBody());
    }
}
