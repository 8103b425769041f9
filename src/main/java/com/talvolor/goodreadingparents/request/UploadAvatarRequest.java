/*
 * Stores an avatar file and the session token through setValues, and builds the multipart parts
 * when the framework calls getObservable. The token is serialized to JSON and passed through
 * ByteUtils.encode into the first form field. The file follows as a second part, so the result
 * always holds exactly two parts.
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

/**
 * Uploads an avatar as multipart form data to GoodReadingApi.updateAvatar: a "Data" part with the
 * token, then the file.
 */
public class UploadAvatarRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
  public UploadAvatarRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
    super(HttpResultCallback, rxAppCompatActivity);
    setShowProgress(true);
    setCancel(false);
    setCache(false);
  }

  /**
   * Must be non-null when the body is built, since its name is read for the part's filename.
   */
  private File avatarFile;
  private String token;

  public void setValues(File avatarFile, String token) {
    this.avatarFile = avatarFile;
    this.token = token;
  }

  public List<MultipartBody.Part> buildMultipartBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("Token", token);

    // the JSON fields travel encoded in the "Data" part
    MultipartBody.Builder builder = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("Data", ByteUtils.encode(new Gson().toJson(map).getBytes()));
    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), avatarFile);
    // Only the file's own name is sent as the filename, not its full path; the reading-record
    // upload sends the whole path instead.
    builder.addFormDataPart("Avatar", avatarFile.getName(), body);

    MultipartBody multipartBody = builder.build();
    List<MultipartBody.Part> multipartBodyParts = multipartBody.parts();
    return multipartBodyParts;
  }

  @Override
  public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).updateAvatar(buildMultipartBody());
  }
}
