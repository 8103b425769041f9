/*
 * Wraps a single token in a JSON object and posts it through GoodReadingApi.listStudents. setToken
 * must be called before the base class invokes getObservable. Otherwise the body is built with a
 * null token, which default Gson omits, leaving the empty object "{}".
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

public class LogoutRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

  private String token;

  public LogoutRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
    super(httpResultCallback, context);
    setShowProgress(true);
    setCancel(false);
    setCache(false);
  }

  public void setToken(String token) {
    this.token = token;
  }

  public RequestBody buildRequestBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("Token", token);
    // For token "t9" the body is {"Token":"t9"}, with content type application/json;
    // charset=utf-8.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
  }

  @Override
  public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).listStudents(buildRequestBody());
  }
}
