/*
 * Packs a book id, a personal-copy id, a student id and a token into a JSON POST body for the
 * getBookInfo call of the Retrofit interface. Callers fill the four values with setParams before
 * getObservable is invoked, because createRequestBody reads the fields only at that moment.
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
 * Request for getBookInfo, sending both BookId and MyBookId.
 */
public class BookMyBookRequest extends BaseApi {
    private String bookId;
    private String studentId;
    private String myBookId;
    private String token;

    /**
     * Passes false for all three BaseApi flags (progress, cancel, cache), unlike siblings that
     * pass true for progress.
     */
    public BookMyBookRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * Argument order is bookId, myBookId, studentId, token; swapping the two ids compiles but
     * sends each under the other's key.
     */
    public void setParams(String bookId, String myBookId, String studentId, String token) {
        this.bookId = bookId;
        this.myBookId = myBookId;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * For example, setParams("b1","m1","s1","t1") yields
     * {"BookId":"b1","MyBookId":"m1","StudentId":"s1","Token":"t1"}, with keys in HashMap
     * iteration order rather than put order; a null value is left out of the JSON by Gson's
     * default settings.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("BookId", bookId);
        parameters.put("MyBookId", myBookId);
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // retrofit.create makes a new GoodReadingApi proxy on each call, and the body is rebuilt
        // here too, so the values set before this point are what get sent.
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.getBookInfo(createRequestBody());
    }
}
