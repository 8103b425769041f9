/*
 * Sends a multipart form to GoodReadingApi.applyToJoin with two parts. The Data part holds the
 * JSON of eight profile fields after it passes through ByteUtils.encode, and the Avatar part holds
 * the image file. setParams must supply every value, including a non-null avatar, before the base
 * class calls getObservable, which rebuilds the parts each time.
 */
package com.talvolor.goodreadingparents.request;

import com.talvolor.goodreadingparents.api.GoodReadingApi;
import com.talvolor.goodreadingparents.utils.ByteUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import rx.Observable;

public class ProfileRegisterRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {

  private String deviceId;
  private String memberId;
  private String name;
  private int gender;
  private String province;
  private String city;
  private String schoolName;
  private String grade;
  /**
   * buildParts reads this file's name, so a null avatar makes building the parts throw instead of
   * sending the form without a file.
   */
  private File avatar;

  public ProfileRegisterRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
    super(httpResultCallback, context);
    setShowProgress(true);
    setCancel(false);
    setCache(false);
  }

  public void setParams(String deviceId, String memberId, String name, int gender,
                        String province, String city, String schoolName, String grade,
                        File avatar) {
    this.deviceId = deviceId;
    this.memberId = memberId;
    this.name = name;
    this.gender = gender;
    this.province = province;
    this.city = city;
    this.schoolName = schoolName;
    this.grade = grade;
    this.avatar = avatar;
  }

  public List<MultipartBody.Part> buildParts() {
    Map<String, Object> map = new HashMap<>();
    map.put("DeviceId", deviceId);
    map.put("MemberId", memberId);
    map.put("Name", name);
    map.put("Province", province);
    map.put("Gender", gender);
    map.put("City", city);
    map.put("SchoolName", schoolName);
    map.put("Grade", grade);
    // The JSON is turned into bytes with the platform default charset, and the encoded result, not
    // the raw JSON, becomes the Data field. Gender goes in as a number, and null strings are
    // omitted before encoding.
    MultipartBody.Builder builder =
        new MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("Data", ByteUtils.encode(new Gson().toJson(map).getBytes()));
    // The file part is labelled multipart/form-data and named after the file itself, so a file at
    // .../me.png is sent with filename me.png.
    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
    builder.addFormDataPart("Avatar", avatar.getName(), fileBody);
    // The built body serves only to produce its list of parts, Data then Avatar; its own boundary
    // is discarded.
    return builder.build().parts();
  }

  @Override
  public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).applyToJoin(buildParts());
  }
}
