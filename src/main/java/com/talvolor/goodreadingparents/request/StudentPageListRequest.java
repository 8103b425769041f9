/*
 * Posts a page size and index with a student id and token as JSON to
 * GoodReadingApi.getReadActivity. setParams sets the paging values along with the ids, and
 * getObservable builds the body from them when the base class calls it. To fetch another page, the
 * caller sets a new index first.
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

public class StudentPageListRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
  /**
   * Both ints default to 0 and are always written to the JSON, even when setParams was never
   * called.
   */
  private int pageSize;
  private int pageIndex;
  private String studentId;
  private String token;

  public StudentPageListRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
    super(httpResultCallback, context);
    setShowProgress(false);
    setCancel(false);
    setCache(false);
  }

  public RequestBody buildRequestBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("PageSize", pageSize);
    map.put("PageIndex", pageIndex);
    map.put("StudentId", studentId);
    map.put("Token", token);
    // Example: setParams(10, 3, "s1", "t9") gives
    // {"PageSize":10,"PageIndex":3,"StudentId":"s1","Token":"t9"}, with keys in HashMap order.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
  }

  public void setParams(int pageSize, int pageIndex, String studentId, String token) {
    this.pageSize = pageSize;
    this.pageIndex = pageIndex;
    this.studentId = studentId;
    this.token = token;
  }

  @Override public Observable getObservable(Retrofit retrofit) {
      return retrofit.create(GoodReadingApi.class).getReadActivity(buildRequestBody());
  }
}
