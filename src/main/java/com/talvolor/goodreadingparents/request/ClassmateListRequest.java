/*
 * Posts a type code, classmate id, student id and token as JSON to GoodReadingApi.listLibraryTags.
 * setParams must run before the base class calls getObservable, because the body is built from the
 * fields at that moment.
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

public class ClassmateListRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

  /**
   * Sent as a JSON number. It stays 0 if setParams is never called, so it always appears in the
   * JSON, unlike null strings, which Gson drops.
   */
  private int type;
  private String classmateId;
  private String studentId;
  private String token;

  public ClassmateListRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
    super(httpResultCallback, context);
    setShowProgress(true);
    setCancel(false);
    setCache(false);
  }

  public RequestBody buildRequestBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("Type", type);
    map.put("ClassmateId", classmateId);
    map.put("StudentId", studentId);
    map.put("Token", token);
    // Example: setParams(2, "c7", "s1", "t9") yields
    // {"Type":2,"ClassmateId":"c7","StudentId":"s1","Token":"t9"}, with keys in HashMap order.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
  }

  public void setParams(int type, String classmateId, String studentId, String token) {
    this.type = type;
    this.classmateId = classmateId;
    this.studentId = studentId;
    this.token = token;
  }

  @Override public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).listLibraryTags(buildRequestBody());
  }
}
