/*
 * Posts a content string for one student writing, along with the writing id, student id and token,
 * as a JSON body. setParams stores the values, and getObservable builds the body from them through
 * createRequestBody and returns the Observable from the Retrofit proxy.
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
 * Request for commentWriting; like TimeBankRequest, it calls setShowProgress(true).
 */
public class WritingContentRequest extends BaseApi {
    private String studentWritingId;
    private String content;
    private String studentId;
    private String token;

    public WritingContentRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    /**
     * The writing id comes before the content; both are Strings, so swapping them is not caught.
     */
    public void setParams(String studentWritingId, String content, String studentId, String token) {
        this.studentWritingId = studentWritingId;
        this.content = content;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * For example, ("w1", "Nice", "s1", "t1") gives
     * {"StudentWritingId":"w1","Content":"Nice","StudentId":"s1","Token":"t1"}; a null content
     * drops the Content key.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("StudentWritingId", studentWritingId);
        parameters.put("Content", content);
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.commentWriting(createRequestBody());
    }
}
