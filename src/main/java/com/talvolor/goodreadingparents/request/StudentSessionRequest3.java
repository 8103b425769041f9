/*
 * Sends a student id and a token as a two-key JSON body to listBookCatalogs. setParams must run
 * before getObservable, which builds the body from the fields at that moment.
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
 * Request for listBookCatalogs; same two-key body as StudentTokenRequest3 but a different
 * endpoint, and it calls setShowProgress(true).
 */
public class StudentSessionRequest3 extends BaseApi {
    /**
     * Both default to null, and Gson leaves null values out, so a request made without setParams
     * sends {}.
     */
    private String studentId;
    private String token;

    public StudentSessionRequest3(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    /**
     * For example, ("s1","t1") gives {"StudentId":"s1","Token":"t1"}; only the endpoint in
     * getObservable tells this request apart from StudentTokenRequest3.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * The student id comes first, then the token, the reverse of TokenStudentRequest.setParams.
     */
    public void setParams(String studentId, String token) {
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.listBookCatalogs(createRequestBody());
    }
}
