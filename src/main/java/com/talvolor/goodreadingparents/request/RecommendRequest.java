/*
 * Sends four int settings (type, recommend type, recommend source, grade), plus page size and
 * index, a student id and a token, to listBookListBooks as one JSON object. setParams takes all
 * eight values in a fixed order. getObservable builds the body through createRequestBody at call
 * time and returns the Observable from the Retrofit proxy.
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

public class RecommendRequest extends BaseApi {
    /**
     * All six int fields default to 0 and are always written, so an unset setting goes out as 0
     * instead of being left out.
     */
    private int type;
    private int recommendType;
    private int recommendSource;
    private int grade;
    private int pageSize;
    private int pageIndex;
    private String studentId;
    private String token;

    public RecommendRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        // Progress, cancel and cache flags are all false.
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * For example, setParams(1, 2, 3, 4, 10, 0, "s1", "t1") yields Type 1, RecommendType 2,
     * RecommendSource 3, Grade 4, PageSize 10 and PageIndex 0, plus the two strings, in HashMap
     * key order.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("Type", type);
        parameters.put("RecommendType", recommendType);
        parameters.put("RecommendSource", recommendSource);
        parameters.put("Grade", grade);
        parameters.put("PageSize", pageSize);
        parameters.put("PageIndex", pageIndex);
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Six int parameters in a row, so a misordered call still compiles; each body key follows
     * parameter position, not meaning.
     */
    public void setParams(int type, int recommendType, int recommendSource, int grade, int pageSize, int pageIndex, String studentId, String token) {
        this.type = type;
        this.recommendType = recommendType;
        this.recommendSource = recommendSource;
        this.grade = grade;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.listBookListBooks(createRequestBody());
    }
}
