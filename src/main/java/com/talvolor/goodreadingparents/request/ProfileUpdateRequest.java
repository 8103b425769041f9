/*
 * Sends a multipart form to GoodReadingApi.appendParentInfo with two parts. The Data part holds
 * ByteUtils.encode of a JSON object with device, member and student ids, name, gender, title and
 * appellation type, and the Avatar part holds a file. setParams must run first; getObservable,
 * when the base class calls it, then builds the parts from the stored fields.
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

public class ProfileUpdateRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
  private String deviceId;
  private String memberId;
  private String studentId;
  private String name;
  private int gender;
  private String title;
  /**
   * Copied into the JSON as an int. This class gives the value no meaning, and it defaults to 0
   * when unset.
   */
  private int appellationType;
  private File avatar;

  public ProfileUpdateRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener httpResultCallback, RxAppCompatActivity context) {
    super(httpResultCallback, context);
    setShowProgress(true);
    setCancel(false);
    setCache(false);
  }

  public void setParams(String deviceId, String memberId, String studentId, String name,
                        int gender, String title, int appellationType, File avatar) {
    this.deviceId = deviceId;
    this.memberId = memberId;
    this.studentId = studentId;
    this.name = name;
    this.gender = gender;
    this.title = title;
    this.appellationType = appellationType;
    this.avatar = avatar;
  }

  public List<MultipartBody.Part> buildParts() {
    Map<String, Object> map = new HashMap<>();
    map.put("DeviceId", deviceId);
    map.put("MemberId", memberId);
    map.put("StudentId", studentId);
    map.put("Name", name);
    map.put("Gender", gender);
    map.put("Title", title);
    map.put("AppellationType", appellationType);
    // Example: gender 1 and appellationType 2 appear as "Gender":1 and "AppellationType":2 in the
    // JSON before encoding; a null title is dropped.
    MultipartBody.Builder builder =
        new MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("Data", ByteUtils.encode(new Gson().toJson(map).getBytes()));
    // Avatar must be non-null here because its name is read for the part's filename; no branch
    // sends the form without a file.
    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
    builder.addFormDataPart("Avatar", avatar.getName(), fileBody);
    // The built body's boundary is thrown away; only its two parts, Data then Avatar, are handed
    // on.
    return builder.build().parts();
  }

  @Override
  public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).appendParentInfo(buildParts());
  }


}
