/*
 * Sends a boolean IsLike flag for one student writing to likeStudentWriting, with the writing id,
 * student id and token, as a JSON body. setParams stores the values, and getObservable builds the
 * body through createRequestBody at call time and returns the Observable from the Retrofit proxy.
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

public class WritingLikeRequest extends BaseApi {
    private String studentWritingId;
    /**
     * Primitive boolean, so it defaults to false, and "IsLike" is always present in the body,
     * never omitted.
     */
    private boolean isLike;
    private String studentId;
    private String token;

    public WritingLikeRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        // Progress flag is true here, as in WritingContentRequest.
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    public void setParams(String studentWritingId, boolean isLike, String studentId, String token) {
        this.studentWritingId = studentWritingId;
        this.isLike = isLike;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * For example, ("w1", true, "s1", "t1") gives
     * {"StudentWritingId":"w1","IsLike":true,"StudentId":"s1","Token":"t1"}; the flag is a JSON
     * boolean, not 0 or 1.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("StudentWritingId", studentWritingId);
        parameters.put("IsLike", isLike);
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.likeStudentWriting(createRequestBody());
    }
}
