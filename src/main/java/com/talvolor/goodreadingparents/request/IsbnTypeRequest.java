/*
 * Posts an ISBN string, an int type, a student id and a token as a JSON body to the scanBook
 * endpoint. setParams stores the values, and getObservable builds the body through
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

public class IsbnTypeRequest extends BaseApi {
    /**
     * Kept as a String, so leading zeros or hyphens pass into the JSON unchanged; nothing here
     * checks its format.
     */
    private String isbn;
    private int type;
    private String studentId;
    private String token;

    public IsbnTypeRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        // Passes true for the progress flag, as BookTypeRequest does; cancel and cache both get
        // false.
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    /**
     * For example, ("123-4", 1, "s1", "t1") gives
     * {"Isbn":"123-4","Type":1,"StudentId":"s1","Token":"t1"}, with keys in HashMap order; a null
     * isbn drops the Isbn key.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("Isbn", isbn);
        parameters.put("Type", type);
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Fields are read only when getObservable() builds the body.
     */
    public void setParams(String isbn, int type, String studentId, String token) {
        this.isbn = isbn;
        this.type = type;
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.scanBook(createRequestBody());
    }
}
