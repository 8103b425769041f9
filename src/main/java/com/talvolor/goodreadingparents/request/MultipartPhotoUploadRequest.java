/*
 * Uploads family-reading photos with their text through GoodReadingApi's uploadFamilyReadingPhoto
 * as multipart form parts. setParams stores the student id, token, content and image paths.
 * buildMultipartBody then packs the first three as JSON, passed through ByteUtils.encode, into a
 * single Data field and adds one file part per path.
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

public class MultipartPhotoUploadRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String studentId;
    private String token;
    private String content;
    /**
     * Each entry is treated as a file system path by new File and becomes one part.
     */
    private List<String> images;

    public MultipartPhotoUploadRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback,
                                       RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    public void setParams(String studentId, String token, String content, List<String> images) {
        this.studentId = studentId;
        this.token = token;
        this.content = content;
        this.images = images;
    }

    public List<MultipartBody.Part> buildMultipartBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("StudentId", studentId);
        params.put("Token", token);
        params.put("Content", content);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("Data", ByteUtils.encode(new Gson().toJson(params).getBytes()));
        // images must be non-null before this runs, or images.size() throws. An empty list yields
        // only the Data part.
        for (int i = 0; i < images.size(); i++) {
            String fileUrl = images.get(i);
            File file = new File(fileUrl);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every file part uses the field name images and the full path string as its filename,
            // so two entries give two parts both named images.
            builder.addFormDataPart("images", fileUrl, requestBody);
        }
        // The parts are returned instead of the built body because the API method takes a list of
        // parts. OkHttp reads each file only when the request is written, so a missing file fails
        // then rather than here.
        return builder.build().parts();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).uploadFamilyReadingPhoto(buildMultipartBody());
    }
}
