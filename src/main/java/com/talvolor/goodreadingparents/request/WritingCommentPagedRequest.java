package com.talvolor.goodreadingparents.request;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.talvolor.goodreadingparents.api.GoodReadingApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import rx.Observable;

/**
 * Request for listWritings2; the body matches WritingPagedRequest key for key, and only the
 * endpoint differs.
 */
public class WritingCommentPagedRequest extends BaseApi {
    private String studentWritingId;
    private int pageSize;
    private int pageIndex;
    private String studentId;
    private String token;

    public WritingCommentPagedRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * No check on paging values; 0 or negative is sent as given.
     */
    public void setParams(String studentWritingId, int pageSize, int pageIndex, String studentId, String token) {
        this.studentWritingId = studentWritingId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * All five keys are built fresh on each getObservable() call; ints are always present, while a null
     * writing id or other string is omitted by Gson.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("StudentWritingId", studentWritingId);
        parameters.put("PageSize", pageSize);
        parameters.put("PageIndex", pageIndex);
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.listWritings2(createRequestBody());
    }
}
