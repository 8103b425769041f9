/*
 * Has the same four fields and JSON body as StudentPageListRequest but calls
 * GoodReadingApi.getMessageCenter. setParams must come before the base class asks for the
 * observable, because the JSON is built from the fields only then.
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

public class StudentPageRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

  private int pageSize;
  private int pageIndex;
  private String studentId;
  private String token;

  public StudentPageRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
    super(httpResultCallback, context);
    setShowProgress(false);
    setCancel(false);
    setCache(false);
  }

  /**
   * Copies values as given; pageIndex gets no range check, so whatever numbering the caller uses
   * is sent unchanged.
   */
  public void setParams(int pageSize, int pageIndex, String studentId, String token) {
    this.pageSize = pageSize;
    this.pageIndex = pageIndex;
    this.studentId = studentId;
    this.token = token;
  }

  public RequestBody buildRequestBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("PageSize", pageSize);
    map.put("PageIndex", pageIndex);
    map.put("StudentId", studentId);
    map.put("Token", token);
    // Example: pageSize 20 and pageIndex 0 produce "PageSize":20,"PageIndex":0, and default Gson
    // drops null strings.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
  }

  @Override public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).getMessageCenter(buildRequestBody());
  }
}
