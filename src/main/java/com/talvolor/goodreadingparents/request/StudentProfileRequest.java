/*
 * Posts a student id, name, gender, title, appellation type and token as JSON to
 * GoodReadingApi.relateStudent, with progress on. Unlike the two profile requests that upload an
 * avatar, it sends plain JSON with no file and no ByteUtils encoding. setParams fills all six
 * fields before the base class calls getObservable.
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

public class StudentProfileRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
  private String studentId;
  private String name;
  private int gender;
  private String title;
  /**
   * An int code copied into the body as a number; it is 0 when unset.
   */
  private int appellationType;
  private String token;

  public StudentProfileRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
    super(httpResultCallback, context);
    setShowProgress(true);
    setCancel(false);
    setCache(false);
  }

  /**
   * No validation: empty names and any int codes are stored and sent as given.
   */
  public void setParams(String studentId, String name, int gender, String title,
                        int appellationType, String token) {
    this.studentId = studentId;
    this.name = name;
    this.gender = gender;
    this.title = title;
    this.appellationType = appellationType;
    this.token = token;
  }


  public RequestBody buildRequestBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("StudentId", studentId);
    map.put("Name", name);
    map.put("Gender", gender);
    map.put("Title", title);
    map.put("AppellationType", appellationType);
    map.put("Token", token);
    // Example: setParams("s1", "n", 2, "x", 1, "t9") sends "Gender":2 and "AppellationType":1 as
    // numbers; a null title would be dropped from the JSON.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
  }

  @Override public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).relateStudent(buildRequestBody());
  }
}
