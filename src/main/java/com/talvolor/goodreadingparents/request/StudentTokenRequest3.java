package com.talvolor.goodreadingparents.request;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.talvolor.goodreadingparents.api.GoodReadingApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.a_2;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import rx.Observable;

/**
 * Request for getStudentHome carrying only the student id and token.
 */
public class StudentTokenRequest3 extends a_2 {
    private String studentId;
    private String token;

    public StudentTokenRequest3(com.wzgiceman.rxretrofitlibrary.retrofit_rx.b.a_2 listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        b(false);
        c(false);
        a(false);
    }

    /**
     * Built on each a() call from the current fields; if setParams was never called both are null
     * and Gson omits them, giving {}.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public void setParams(String studentId, String token) {
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable a(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.getStudentHome(createRequestBody());
    }
}
