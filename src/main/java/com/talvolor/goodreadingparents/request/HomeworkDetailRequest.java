/*
 * Loads one homework through GoodReadingApi's loadHomework, keyed by token, student id and
 * homework id. setParams fills the fields and getObservable(Retrofit) serializes them with Gson at
 * request time.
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

public class HomeworkDetailRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String token;
    private String studentId;
    private String homeworkId;

    public HomeworkDetailRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback, RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(true);
        setCache(false);
        setCancel(false);
    }

    /**
     * Token comes first here, unlike the content requests where it comes last. The parameters are
     * all Strings, so the compiler will not catch a misordering.
     */
    public void setParams(String token, String studentId, String homeworkId){
        this.token = token;
        this.studentId = studentId;
        this.homeworkId = homeworkId;
    }

    /**
     * For token "t", student "s" and homework "h", the body is a JSON object with Token, StudentId
     * and HomeworkId set to those strings, in HashMap order.
     */
    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("Token",token);
        params.put("StudentId",studentId);
        params.put("HomeworkId",homeworkId);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).loadHomework(buildBody());
    }
}
