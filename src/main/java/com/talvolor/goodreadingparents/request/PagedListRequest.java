/*
 * Requests one page of listWritings results. setParams stores the page size, page index, student
 * id and token, createRequestBody writes them into a JSON body with Gson, and getObservable passes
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
 * Request for listWritings, same body shape as PagedRequest. The fields are read only when
 * getObservable() builds the body, so setParams must come first; unset ints are sent as 0.
 */
public class PagedListRequest extends BaseApi {
    /**
     * No bounds are checked, so a zero or negative size is sent exactly as given.
     */
    private int pageSize;
    private int pageIndex;
    private String studentId;
    private String token;

    public PagedListRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * Size comes before index; both are ints, so swapping them compiles without complaint.
     */
    public void setParams(int pageSize, int pageIndex, String studentId, String token) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * For example, setParams(10, 2, "s1", "t1") produces
     * {"PageSize":10,"PageIndex":2,"StudentId":"s1","Token":"t1"}; a null string drops its key,
     * while the two ints are always present.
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
        // A new proxy is created on each call, and the body reflects the fields as they are now.
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.listWritings(createRequestBody());
    }
}
