/*
 * Builds the unShelveBook request from a book id, an int type, a student id and a token. setParams
 * fills the fields, and each time getObservable runs, createRequestBody serializes them with Gson
 * into a JSON body. getObservable then passes that body to the GoodReadingApi proxy.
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
 * Request for unShelveBook. Its body has the same keys as BookTagsRequest minus ChooseTags, and it
 * calls setShowProgress(true) where BookTagsRequest calls setShowProgress(false).
 */
public class BookTypeRequest extends BaseApi {
    private String bookId;
    /**
     * Left at 0 if setParams was not called, and 0 is then sent as "Type":0, since Gson drops only
     * nulls.
     */
    private int type;
    private String studentId;
    private String token;

    public BookTypeRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    /**
     * For example, ("b1", 2, "s1", "t1") gives
     * {"BookId":"b1","Type":2,"StudentId":"s1","Token":"t1"}, in HashMap key order.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("BookId", bookId);
        parameters.put("Type", type);
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Declared after createRequestBody but still has to be called before getObservable, which is
     * where the body is built.
     */
    public void setParams(String bookId, int type, String studentId, String token) {
        this.bookId = bookId;
        this.type = type;
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.unShelveBook(createRequestBody());
    }
}
