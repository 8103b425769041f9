/*
 * Posts a year, a month, a student id and a token as JSON to getTimeBankCalendar. setParams stores
 * the four strings, and getObservable builds the body through createRequestBody and returns the
 * Observable from the Retrofit proxy.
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

public class YearMonthRequest extends BaseApi {
    /**
     * Year and month are Strings, so they are sent as JSON strings, not numbers; a month of "05"
     * keeps its leading zero, and nothing here checks the range.
     */
    private String year;
    private String month;
    private String studentId;
    private String token;

    public YearMonthRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(false);
        // Cache is set before cancel, the reverse of most siblings; both get false.
        setCache(false);
        setCancel(false);
    }

    /**
     * Year comes before month; all four parameters are Strings, so a misordered call compiles.
     */
    public void setParams(String year, String month, String studentId, String token) {
        this.year = year;
        this.month = month;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * For example, a month of "05" is written as "Month":"05", and a null year or month drops that
     * key, leaving only the keys that have values.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("Year", year);
        parameters.put("Month", month);
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.getTimeBankCalendar(createRequestBody());
    }
}
