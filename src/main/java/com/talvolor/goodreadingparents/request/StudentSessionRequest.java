/*
 * Posts a student id and token as JSON to GoodReadingApi.listLibraryClassmates, with progress off.
 * setParams stores the values, and buildRequestBody reads them when the base class calls
 * getObservable.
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

public class StudentSessionRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
  private String studentId;
  private String token;

  public StudentSessionRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback,
                               RxAppCompatActivity context) {
    super(httpResultCallback, context);
    setShowProgress(false);
    setCancel(false);
    setCache(false);
  }

  public RequestBody buildRequestBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("StudentId", studentId);
    map.put("Token", token);
    // The body is rebuilt on every call, so it always reflects the current fields; unset fields
    // are null and default Gson omits them.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
  }

  /**
   * Must be called before the request runs, because the constructor takes only the callback and
   * activity.
   */
  public void setParams(String studentId, String token) {
    this.studentId = studentId;
    this.token = token;
  }

  @Override public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).listLibraryClassmates(buildRequestBody());
  }
}
