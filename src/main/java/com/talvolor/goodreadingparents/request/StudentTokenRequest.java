/*
 * Posts a token and a student id as JSON to GoodReadingApi.getHomeAdvertisement, with progress
 * off. setTokenAndStudentId stores both, and getObservable builds the body when the base class
 * calls it.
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

public class StudentTokenRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

  private String token;
  private String studentId;

  public StudentTokenRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
    super(httpResultCallback, context);
    setShowProgress(false);
    setCache(false);
    setCancel(false);
  }

  /**
   * Takes the token first and the student id second, the reverse of the other setters here;
   * swapping the arguments sends each value under the wrong key.
   */
  public void setTokenAndStudentId(String token, String studentId) {
    this.token = token;
    this.studentId = studentId;
  }

  public RequestBody buildRequestBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("Token", token);
    map.put("StudentId", studentId);
    // Example: ("t9", "s1") produces {"Token":"t9","StudentId":"s1"}, with keys in HashMap order.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
  }

  @Override
  public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).getHomeAdvertisement(buildRequestBody());
  }
}
