/*
 * Sends a book id, a list of chosen tags, an int type, a student id and a token as one JSON object
 * to the upShelveBook endpoint. setParams stores the values, and getObservable calls
 * createRequestBody to turn them into an application/json body with Gson, then returns the
 * Observable from the Retrofit proxy.
 */
package com.talvolor.goodreadingparents.request;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.talvolor.goodreadingparents.api.GoodReadingApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import rx.Observable;

public class BookTagsRequest extends BaseApi {
    private String bookId;
    /**
     * Serialized by Gson as a JSON array of strings; a null list drops the ChooseTags key, while
     * an empty list sends [].
     */
    private List<String> chooseTags;
    /**
     * Primitive int, so it is sent as 0 when setParams never ran, rather than being omitted.
     */
    private int type;
    private String studentId;
    private String token;

    public BookTagsRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener listener, RxAppCompatActivity mContext) {
        super(listener, mContext);
        // Progress flag is false here, while BookTypeRequest, which posts a similar body, passes
        // true.
        setShowProgress(false);
        setCancel(false);
        setCache(false);
    }

    /**
     * The list is stored by reference, not copied; changes to it before getObservable() runs show up in the
     * body.
     */
    public void setParams(String bookId, List<String> chooseTags, int type, String studentId, String token) {
        this.bookId = bookId;
        this.chooseTags = chooseTags;
        this.type = type;
        this.studentId = studentId;
        this.token = token;
    }

    /**
     * For example, bookId "b1", tags ["x","y"] and type 1 give
     * {"BookId":"b1","ChooseTags":["x","y"],"Type":1,"StudentId":...,"Token":...}, with keys in
     * HashMap order.
     */
    public RequestBody createRequestBody() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("BookId", bookId);
        parameters.put("ChooseTags", chooseTags);
        parameters.put("Type", type);
        parameters.put("StudentId", studentId);
        parameters.put("Token", token);
        String json = new Gson().toJson(parameters);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GoodReadingApi api = retrofit.create(GoodReadingApi.class);
        return api.upShelveBook(createRequestBody());
    }
}
