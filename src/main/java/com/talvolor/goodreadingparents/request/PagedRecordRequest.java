/*
 * Fetches a page from getStudentTeacherActivity by posting page size, page index, student id and
 * token as JSON. setParams stores them, and each call to getObservable builds the body through
 * createRequestBody and returns the Observable from the Retrofit proxy, so the fields must be set
 * before that call.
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

public class PagedRecordRequest extends BaseApi {
    /**
     * Primitive ints default to 0, so a request made without setParams sends "PageSize":0 and
     * "PageIndex":0.
     */
    private int pageSize;
    private int pageIndex;
    private String studentId;
    private String token;

    public PagedRecordRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * Size before index; both are ints, so a swapped call is not caught.
     */
    public void setParams(int pageSize, int pageIndex, String studentId, String token) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * For example, (20, 1, "s1", null) gives {"PageSize":20,"PageIndex":1,"StudentId":"s1"}, with
     * the null token left out by Gson.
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
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.getStudentTeacherActivity(createRequestBody());
    }
}
