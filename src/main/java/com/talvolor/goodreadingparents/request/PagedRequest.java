/*
 * Posts a paging request to getStudentHomeworkPage. setParams stores the size, index, student id
 * and token, createRequestBody turns them into a Gson-built JSON body, and getObservable passes
 * that body to a GoodReadingApi proxy.
 */
package com.talvolor.goodreadingparents.request;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.talvolor.goodreadingparents.api.GoodReadingApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import rx.Observable;

/**
 * Request for getStudentHomeworkPage. Call setParams before getObservable() runs: the body is built from the
 * fields at that moment, and unset ints go out as 0.
 */
public class PagedRequest extends BaseApi {
    /**
     * Sent as a JSON number with no range check, so the value goes out exactly as passed.
     */
    private int pageSize;
    private int pageIndex;
    private String studentId;
    private String token;

    public PagedRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * Size comes before index, so setParams(1, 20, ...) compiles and asks for pages of 1 at index
     * 20.
     */
    public void setParams(int pageSize, int pageIndex, String studentId, String token) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * For example, (15, 0, "s1", "t1") gives
     * {"PageSize":15,"PageIndex":0,"StudentId":"s1","Token":"t1"}; a null studentId or token is
     * dropped, but the two ints are always present.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("PageSize", pageSize);
        parameters.put("PageIndex", pageIndex);
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The body is built here from the current fields, so later setParams calls affect only
        // later getObservable calls.
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.getStudentHomeworkPage(createRequestBody());
    }
}
