/*
 * Sends a like flag for a family-reading photo to GoodReadingApi's likeFamilyReadingPhoto.
 * setParams fills the three fields, and getObservable(Retrofit) builds the JSON body from them.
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

public class PhotoLikeRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    /**
     * A primitive boolean, so it is never dropped from the JSON. It defaults to false and is
     * always sent, while photoId and token drop out when null.
     */
    private boolean isLike;
    private String photoId;
    private String token;

    public PhotoLikeRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback,
                            RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    public void setParams(boolean isLike, String photoId, String token) {
        this.isLike = isLike;
        this.photoId = photoId;
        this.token = token;
    }

    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        // Gson writes it as a JSON boolean: setParams(true, "p1", "t") gives "IsLike":true, not a
        // string or 1.
        params.put("IsLike", isLike);
        params.put("PhotoId", photoId);
        params.put("Token", token);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).likeFamilyReadingPhoto(buildBody());
    }
}
