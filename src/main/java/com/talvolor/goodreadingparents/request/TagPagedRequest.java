/*
 * Sends a tag name, an int type, a student id and a token to the addBookTag endpoint as JSON.
 * setParams stores them, and getObservable builds the body from the fields through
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

public class TagPagedRequest extends BaseApi {
    /**
     * Sent as-is under "TagName"; an empty string is still written, and only null is dropped.
     */
    private String tagName;
    private int type;
    private String studentId;
    private String token;

    public TagPagedRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * The tag name comes first and the token last.
     */
    public void setParams(String tagName, int type, String studentId, String token) {
        this.tagName = tagName;
        this.type = type;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * For example, ("tag1", 0, "s1", "t1") gives
     * {"TagName":"tag1","Type":0,"StudentId":"s1","Token":"t1"}; Type is present even when it is
     * 0.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("TagName", tagName);
        parameters.put("Type", type);
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.addBookTag(createRequestBody());
    }
}
