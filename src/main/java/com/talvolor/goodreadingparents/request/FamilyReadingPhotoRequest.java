/*
 * Builds a three-field JSON body from a photo id, student id and token and hands it to
 * GoodReadingApi from getObservable(Retrofit). setParams fills the fields and buildBody reads them
 * only when it runs. The constructor passes false to setShowProgress.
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
 * getObservable(Retrofit) posts to removeFamilyReadingPhoto, so executing this request removes the photo named
 * by familyReadingPhotoId.
 */
public class FamilyReadingPhotoRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String familyReadingPhotoId;
    private String studentId;
    private String token;

    public FamilyReadingPhotoRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback, RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * Gson omits null values, so a missing familyReadingPhotoId produces a body with no photo key
     * at all rather than "FamilyReadingPhotoId":null.
     */
    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("FamilyReadingPhotoId", familyReadingPhotoId);
        params.put("StudentId", studentId);
        params.put("Token",token);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gson.toJson(params));
    }

    /**
     * Each call overwrites all three fields. Reusing one instance for a second photo needs a fresh
     * setParams before the next getObservable(Retrofit), or the previous photo id is sent again.
     */
    public void setParams(String familyReadingPhotoId, String studentId, String token) {
        this.familyReadingPhotoId = familyReadingPhotoId;
        this.studentId = studentId;
        this.token = token;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).removeFamilyReadingPhoto(buildBody());
    }
}
