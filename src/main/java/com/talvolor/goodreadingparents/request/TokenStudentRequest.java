/*
 * Sends a token and a student id to loadBrAccessToken as a two-key JSON body. setParams stores
 * them, and getObservable builds the body at call time and returns the Observable from the
 * Retrofit proxy.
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

public class TokenStudentRequest extends BaseApi {
    private String token;
    private String studentId;

    public TokenStudentRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(false);
        setCache(false);
        setCancel(false);
    }

    /**
     * The token is the first argument here, the reverse of StudentTokenRequest3 and
     * StudentSessionRequest3; passing them swapped sends each value under the other key.
     */
    public void setParams(String token, String studentId) {
        this.token = token;
        this.studentId = studentId;
    }

    /**
     * For example, ("t1","s1") gives {"Token":"t1","StudentId":"s1"}, in HashMap order, so putting
     * Token first here does not put it first in the JSON.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("Token", token);
        parameters.put("StudentId", studentId);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.loadBrAccessToken(createRequestBody());
    }
}
