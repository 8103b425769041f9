/*
 * Posts a student id and a token to getStudentHome. setParams stores the two strings, and
 * getObservable turns them into a JSON body through createRequestBody and hands it to a newly
 * created GoodReadingApi proxy, so the values must be set before that call.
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

public class StudentTokenRequest3 extends BaseApi {
    /**
     * The fields are not final; a second setParams call before getObservable replaces both values.
     */
    private String studentId;
    private String token;

    public StudentTokenRequest3(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        // Progress flag is false, unlike StudentSessionRequest3, which uses this same body shape.
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * Built on each getObservable() call from the current fields; if setParams was never called both are null
     * and Gson omits them, giving {}.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * The student id comes first, then the token; TokenStudentRequest takes them the other way
     * round.
     */
    public void setParams(String studentId, String token) {
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // For example, ("s1","t1") sends {"StudentId":"s1","Token":"t1"} to getStudentHome.
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.getStudentHome(createRequestBody());
    }
}
