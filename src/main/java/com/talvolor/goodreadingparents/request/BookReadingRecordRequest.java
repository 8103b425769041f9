/*
 * Asks the server for the answers tied to one book and reading record of a student, sending the
 * ids and the session token as JSON. setValues fills the four strings, and getObservable
 * serializes them through buildBody when the framework runs the call. The fields must be set
 * before the framework starts it.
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

/**
 * Posts BookId, ReadingRecordId, StudentId and Token as JSON to GoodReadingApi.getReadingAnswer.
 */
public class BookReadingRecordRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public BookReadingRecordRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    private String bookId;
    private String readingRecordId;
    private String studentId;
    private String token;

    /**
     * All four parameters are Strings, so passing them in the wrong order compiles; the expected
     * order is book id, reading record id, student id, token.
     */
    public void setValues(String bookId, String readingRecordId, String studentId, String token) {
        this.bookId = bookId;
        this.readingRecordId = readingRecordId;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * A field left null is dropped from the JSON under Gson's default settings instead of being
     * sent as null.
     */
    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("BookId", bookId);
        map.put("ReadingRecordId", readingRecordId);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).getReadingAnswer(buildBody());
    }
}
