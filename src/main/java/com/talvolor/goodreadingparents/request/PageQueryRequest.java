/*
 * Posts type, classmate id, tag id, page size, page index, keywords, student id and token as one
 * JSON object to GoodReadingApi.listLibraryBooks, with progress off. All eight values arrive
 * together through setParams and stay until the next setParams call. getObservable builds a fresh
 * body from them each time the base class calls it.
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

public class PageQueryRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    private int type;
    private String classmateId;
    private String tagId;
    private int pageSize;
    private int pageIndex;
    private String keywords;
    private String studentId;
    private String token;

    public PageQueryRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
        super(httpResultCallback, context);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }


    /**
     * A null string among the five string fields drops out of the JSON, while the three ints are
     * always written. A filter that the caller passes as null is therefore absent, not empty.
     */
    public RequestBody buildRequestBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("Type", type);
        map.put("ClassmateId", classmateId);
        map.put("TagId", tagId);
        map.put("PageSize", pageSize);
        map.put("PageIndex", pageIndex);
        map.put("Keywords", keywords);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /**
     * Example: setParams(1, null, "g3", 20, 2, null, "s1", "t9") sends Type 1, TagId "g3",
     * PageSize 20, PageIndex 2, StudentId and Token, with no ClassmateId or Keywords key.
     */
    public void setParams(int type, String classmateId, String tagId, int pageSize, int pageIndex, String keywords, String studentId, String token) {
        this.type = type;
        this.classmateId = classmateId;
        this.tagId = tagId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.keywords = keywords;
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).listLibraryBooks(buildRequestBody());
    }
}
