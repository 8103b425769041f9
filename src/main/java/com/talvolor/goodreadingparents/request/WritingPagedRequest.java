/*
 * Requests getStudentWritingDetail for one writing with paging: the writing id, page size, page
 * index, student id and token form the JSON body. setParams fills the fields and createRequestBody
 * serializes them with Gson. getObservable builds the body from the fields at that moment and
 * returns the Observable from the Retrofit proxy, so setParams has to come first.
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
 * Request for getStudentWritingDetail, with paging. WritingCommentPagedRequest builds an identical
 * body but calls listWritings2; choose between them by the endpoint.
 */
public class WritingPagedRequest extends BaseApi {
    /**
     * Null leaves the StudentWritingId key out of the body rather than sending a JSON null.
     */
    private String studentWritingId;
    /**
     * Both int fields default to 0 and are always written.
     */
    private int pageSize;
    private int pageIndex;
    private String studentId;
    private String token;

    public WritingPagedRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * The writing id comes first, then size, then index; size and index are both ints, so swapping
     * them is not caught.
     */
    public void setParams(String studentWritingId, int pageSize, int pageIndex, String studentId, String token) {
        this.studentWritingId = studentWritingId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * For example, ("w1", 10, 1, "s1", "t1") gives
     * {"StudentWritingId":"w1","PageSize":10,"PageIndex":1,"StudentId":"s1","Token":"t1"}, with
     * keys in HashMap order.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("StudentWritingId", studentWritingId);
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
        return api.getStudentWritingDetail(createRequestBody());
    }
}
