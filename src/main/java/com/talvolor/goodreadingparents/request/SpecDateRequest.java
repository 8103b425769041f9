/*
 * Posts a date string, a student id and a token as JSON to GoodReadingApi.listTimeBlocks, with
 * progress on. setParams stores the three values, and getObservable, called by the base class,
 * builds the body from them.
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

public class SpecDateRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
  /**
   * Kept as a string and sent unchanged. No date format is checked or converted here, so the text
   * the caller passes is exactly what goes into the body.
   */
  private String specDate;
  private String studentId;
  private String token;

  public SpecDateRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
    super(httpResultCallback, context);
    setShowProgress(true);
    setCache(false);
    setCancel(false);
  }

  public void setParams(String specDate, String studentId, String token) {
    this.specDate = specDate;
    this.studentId = studentId;
    this.token = token;
  }

  public RequestBody buildRequestBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("SpecDate", specDate);
    map.put("StudentId", studentId);
    map.put("Token", token);
    // Example: setParams("d", "s1", "t9") sends {"SpecDate":"d","StudentId":"s1","Token":"t9"},
    // with keys in HashMap order.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
  }

  @Override public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).listTimeBlocks(buildRequestBody());
  }
}
