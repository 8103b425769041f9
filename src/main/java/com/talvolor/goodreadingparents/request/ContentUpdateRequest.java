/*
 * Builds the same three-field JSON body as the content post request but hands it to
 * GoodReadingApi's previewHomework. setParams must run before getObservable(Retrofit), because
 * buildBody reads the fields only then.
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

public class ContentUpdateRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String content;
    private String studentId;
    private String token;

    public ContentUpdateRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback, RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    /**
     * Set fields appear under the capitalised keys Content, StudentId and Token. A field left null
     * is dropped rather than written as null, so calling this before setParams yields {}.
     */
    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("Content", content);
        params.put("StudentId", studentId);
        params.put("Token", token);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    public void setParams(String content, String studentId, String token) {
        this.content = content;
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The body is rebuilt on every call, so changing parameters through setParams between
        // calls changes what is sent.
        return retrofit.create(GoodReadingApi.class).previewHomework(buildBody());
    }
}
