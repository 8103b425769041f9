/*
 * Submits a comment on a family-reading photo through GoodReadingApi's commentFamilyReadingPhoto.
 * The caller fills four fields through setParams, and getObservable(Retrofit) serializes them into
 * a JSON body when the request is created.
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

public class FamilyReadingCommentRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String familyReadingPhotoId;
    private String content;
    private String studentId;
    private String token;

    public FamilyReadingCommentRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback,
                                       RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    /**
     * Parameter order is photo id, content, student id, token. All four are Strings, so swapped
     * arguments still compile and show up only as wrong values under the JSON keys.
     */
    public void setParams(String familyReadingPhotoId, String content, String studentId,
                          String token) {
        this.familyReadingPhotoId = familyReadingPhotoId;
        this.content = content;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * With all four set, for example photo "p9" and content "nice", the body holds
     * FamilyReadingPhotoId, Content, StudentId and Token. Any null value is left out by Gson, so
     * an unset photo id sends no photo key at all.
     */
    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("FamilyReadingPhotoId", familyReadingPhotoId);
        params.put("Content", content);
        params.put("StudentId", studentId);
        params.put("Token", token);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).commentFamilyReadingPhoto(buildBody());
    }
}
