/*
 * Sends a student id and token as a JSON body to GoodReadingApi.listTimeBankTypes. A caller fills
 * both fields with setStudentIdAndToken, and getObservable, which the base class calls, then
 * builds the body from the current field values. Unset fields stay null, and Gson's default
 * settings leave them out of the JSON.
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

public class AccountSessionRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
  private String token;
  private String studentId;

  public AccountSessionRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
    super(httpResultCallback, context);
    // The base class gets three flags: progress is turned on, and caching and cancelling are
    // turned off.
    setShowProgress(true);
    setCache(false);
    setCancel(false);
  }

  public void setStudentIdAndToken(String studentId, String token) {
    this.studentId = studentId;
    this.token = token;
  }

  public RequestBody buildRequestBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("StudentId", studentId);
    map.put("Token", token);
    // Example: ids "s1" and "t9" give {"StudentId":"s1","Token":"t9"}, sent as UTF-8 JSON; key
    // order follows the HashMap, not the put order.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
  }

  @Override public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).listTimeBankTypes(buildRequestBody());
  }

}
