/*
 * Confirms a homework through GoodReadingApi's confirmHomework, sending an id, a message, the list
 * of item beans, the student id and the token in one JSON body. setParams stores the values, and
 * buildBody serializes them only when getObservable(Retrofit) runs.
 */
package com.talvolor.goodreadingparents.request;

import com.talvolor.goodreadingparents.api.GoodReadingApi;
import com.talvolor.goodreadingparents.entity.HomeworkTodayEntity;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import rx.Observable;

public class HomeworkSubmitRequest extends com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi {
    private String homeworkId;
    private String message;
    /**
     * Beans from HomeworkTodayEntity are sent as they are. Gson serializes each bean's
     * non-transient fields by reflection, so the JSON shape of Items follows that entity class.
     */
    private List<HomeworkTodayEntity.HomeworksBean.ItemsBean> items;
    private String studentId;
    private String token;

    public HomeworkSubmitRequest(com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener callback, RxAppCompatActivity context) {
        super(callback, context);
        setShowProgress(true);
        setCancel(false);
        setCache(false);
    }

    /**
     * items is kept by reference. Any change made to the list before getObservable(Retrofit) runs is what gets
     * sent.
     */
    public void setParams(String homeworkId, String message, List<HomeworkTodayEntity.HomeworksBean.ItemsBean> items, String studentId,
                          String token) {
        this.homeworkId = homeworkId;
        this.message = message;
        this.items = items;
        this.studentId = studentId;
        this.token = token;
    }

    public RequestBody buildBody() {
        Map<String, Object> params = new HashMap<>();
        params.put("HomeworkId", homeworkId);
        params.put("Message", message);
        // Gson writes this nested List as a JSON array of objects. An empty list gives "Items":[],
        // while a null list drops the Items key entirely.
        params.put("Items", items);
        params.put("StudentId", studentId);
        params.put("Token", token);
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(GoodReadingApi.class).confirmHomework(buildBody());
    }
}
