/*
 * Builds a JSON body from a device id, a mobile number and two int codes, mode and type, and
 * passes it to GoodReadingApi.sendSmsCode. The caller must call setParams before the base class
 * requests the observable, because buildRequestBody reads the fields only at that point.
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

public class LoginRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
  private String deviceId;
  private String mobile;
  /**
   * This class does not interpret mode or type; it only copies them into the body as numbers.
   */
  private int mode;
  private int type;

  public LoginRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
    super(httpResultCallback, context);
    setShowProgress(true);
    setCancel(false);
    setCache(false);
  }

  public void setParams(String deviceId, String mobile, int mode, int type) {
    this.deviceId = deviceId;
    this.mobile = mobile;
    this.mode = mode;
    this.type = type;
  }

  public RequestBody buildRequestBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("DeviceId", deviceId);
    map.put("Mobile", mobile);
    map.put("Mode", mode);
    map.put("Type", type);
    // Example: setParams("d1", "m1", 1, 0) produces "Mode":1 and "Type":0 as JSON numbers beside
    // the two strings.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
  }

  @Override
  public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).sendSmsCode(buildRequestBody());
  }
}
