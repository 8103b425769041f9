/*
 * Posts a code, a device id and a mobile number as JSON to GoodReadingApi.login, with progress on.
 * setParams stores the three strings, and getObservable, called by the base class, serializes
 * them.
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

public class VerifyCodeRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

  private String code;
  private String deviceId;
  private String mobile;

  public VerifyCodeRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
    super(httpResultCallback, context);
    setShowProgress(true);
    setCancel(false);
    setCache(false);
  }

  /**
   * The parameter order is code, deviceId, mobile. The map keys, not the argument positions,
   * decide where each value lands in the JSON.
   */
  public void setParams(String code, String deviceId, String mobile) {
    this.code = code;
    this.deviceId = deviceId;
    this.mobile = mobile;
  }

  public RequestBody buildRequestBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("DeviceId", deviceId);
    map.put("Mobile", mobile);
    map.put("Code", code);
    // Example: setParams("c", "d1", "m1") sends {"DeviceId":"d1","Mobile":"m1","Code":"c"}, with
    // keys in HashMap order; a null code is omitted.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
  }

  @Override
  public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).login(buildRequestBody());
  }
}
