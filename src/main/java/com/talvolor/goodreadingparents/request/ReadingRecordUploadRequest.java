/*
 * Uploads a reading record with its images as multipart form data. setValues stores the record id,
 * minutes, student id, token, text content and image paths, and getObservable then calls
 * buildMultipartBody and passes the resulting parts to GoodReadingApi.confirmReadingEx. The scalar
 * values are serialized to JSON, passed through ByteUtils.encode and sent as a single "Data" form
 * field. Each image path then becomes a file part named "images".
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

public class ReadingRecordUploadRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
  public ReadingRecordUploadRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener HttpResultCallback, RxAppCompatActivity rxAppCompatActivity) {
    super(HttpResultCallback, rxAppCompatActivity);
    setShowProgress(true);
    setCancel(false);
    setCache(false);
  }

  private String readingRecordId;
  private int companyMinutes;
  private String studentId;
  private String token;
  private String content;
  /**
   * Must be non-null, since the loop calls size() on it; an empty list sends only the Data part.
   */
  private List<String> imagePaths;

  public void setValues(String readingRecordId, int companyMinutes, String studentId, String token, String content, List<String> imagePaths) {
    this.readingRecordId = readingRecordId;
    this.companyMinutes = companyMinutes;
    this.studentId = studentId;
    this.token = token;
    this.content = content;
    this.imagePaths = imagePaths;
  }

  public List<MultipartBody.Part> buildMultipartBody() {
    Map<String, Object> map = new HashMap<>();
    map.put("ReadingRecordId", readingRecordId);
    map.put("CompanyMinutes", companyMinutes);
    map.put("StudentId", studentId);
    map.put("Token", token);
    map.put("Content", content);

    // the JSON fields travel encoded in the "Data" part
    MultipartBody.Builder builder = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("Data", ByteUtils.encode(new Gson().toJson(map).getBytes()));

    // Parts keep the order in which they are added, so two paths give three parts: Data first,
    // then the two images in list order.
    for (int i = 0; i < imagePaths.size(); i++) {
      String path = imagePaths.get(i);
      RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));
      // The full path string is used as the part's filename, not just the last name segment.
      builder.addFormDataPart("images", path, body);
    }

    MultipartBody multipartBody = builder.build();
    List<MultipartBody.Part> multipartBodyParts = multipartBody.parts();
    return multipartBodyParts;
  }

  @Override
  public Observable getObservable(Retrofit retrofit) {
    return retrofit.create(GoodReadingApi.class).confirmReadingEx(buildMultipartBody());
  }
}
