/*
 * Sends a student's answers for one reading record to the server. setValues stores the record id,
 * the answer list, the student id and the token, and getObservable builds the JSON body through
 * buildBody when the framework starts the call. The answers are nested inside the same object as
 * the ids.
 */
package com.talvolor.goodreadingparents.request;

import com.talvolor.goodreadingparents.api.GoodReadingApi;
import com.talvolor.goodreadingparents.entity.AnswersEntity;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import rx.Observable;

/**
 * Posts a reading record's answers, with StudentId and Token, as JSON to
 * GoodReadingApi.sendReadingAnswer.
 */
public class SubmitAnswersRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

    public SubmitAnswersRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
        super(HttpResultCallback, rxAppCompatActivity);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    private String readingRecordId;
    /**
     * Stored by reference, so changes the caller makes to the list before the body is built are
     * sent.
     */
    private List<AnswersEntity> answers;
    private String studentId;
    private String token;

    public void setValues(String readingRecordId, List<AnswersEntity> answers, String studentId, String token) {
        this.readingRecordId = readingRecordId;
        this.answers = answers;
        this.studentId = studentId;
        this.token = token;
    }

    public RequestBody buildBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("ReadingRecordId", readingRecordId);
        // Gson writes the list as a JSON array of objects, each built by reflection from the
        // fields of AnswersEntity, so that class decides the inner keys.
        map.put("Answers", answers);
        map.put("StudentId", studentId);
        map.put("Token", token);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).sendReadingAnswer(buildBody());
    }
}
