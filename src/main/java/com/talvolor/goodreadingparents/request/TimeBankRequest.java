/*
 * Posts a time-bank id, a student id and a token as JSON. setParams fills the fields, and
 * getObservable builds the body from them through createRequestBody and returns the Observable
 * from the Retrofit proxy.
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
 * Request for confirmTimeBank. Unlike most siblings, its constructor calls setShowProgress(true).
 */
public class TimeBankRequest extends BaseApi {
    private String studentId;
    /**
     * Sent under "TimeBankId"; null leaves the key out.
     */
    private String timeBankId;
    private String token;

    public TimeBankRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(true);
        // Cache is set before cancel here, the reverse of most siblings; both receive false either
        // way.
        setCache(false);
        setCancel(false);
    }

    /**
     * The time-bank id is the first argument even though studentId is declared first; each field
     * is set once, so the order of assignment inside has no effect.
     */
    public void setParams(String timeBankId, String studentId, String token) {
        this.studentId = studentId;
        this.timeBankId = timeBankId;
        this.token = token;
    }

    /**
     * For example, ("tb1","s1","t1") gives {"TimeBankId":"tb1","StudentId":"s1","Token":"t1"},
     * with keys in HashMap order.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("TimeBankId", timeBankId);
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.confirmTimeBank(createRequestBody());
    }
}
