// Stand-in for HttpManager of the unpublished RxRetrofit library (com.wzgiceman.rxretrofitlibrary),
// written from this app's callers: runs a BaseApi through Retrofit (Gson + RxJava 1) against
// AppConfig.baseUrl, unwraps the {"Code","Message","Data"} envelope and hands the result to the
// request's listener on the main thread, bound to the request's activity until it is destroyed.
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.talvolor.goodreadingparents.utils.storage.AppConfig;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class HttpManager {
    private static final String TAG = "HttpManager";
    private static volatile HttpManager instance;
    private Retrofit retrofit;

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    @SuppressWarnings("unchecked")
    public void doHttpDeal(BaseApi api) {
        final HttpOnNextListener listener = api.getListener();
        final RxAppCompatActivity activity = api.getActivity();

        Observable<Object> observable = ((Observable<BaseResultEntity<Object>>) api.getObservable(retrofit()))
                .flatMap(new Func1<BaseResultEntity<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(BaseResultEntity<Object> result) {
                        if (result.getCode() == 0) {
                            return Observable.just(result.getData());
                        }
                        return Observable.error(new ResultException(result.getMessage(), String.valueOf(result.getCode()), null));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (activity != null) {
            observable = observable.compose(activity.<Object>bindUntilEvent(ActivityEvent.DESTROY));
        }

        final ProgressDialog dialog;
        if (api.isShowProgress() && activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(api.isCancel());
        } else {
            dialog = null;
        }

        final Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onNext(Object data) {
                if (listener != null) {
                    listener.onNext(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismiss(dialog);
                if (!(e instanceof ResultException)) {
                    Log.e(TAG, "request failed", e);
                    String message = e.getMessage() != null ? e.getMessage() : e.toString();
                    e = new ResultException(message, "-1", e);
                }
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onCompleted() {
                dismiss(dialog);
            }
        };
        if (dialog != null) {
            subscriber.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    dismiss(dialog);
                }
            }));
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    subscriber.unsubscribe();
                }
            });
            dialog.show();
        }
        observable.subscribe(subscriber);
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A failed call: the message is the server's Message (or the transport error's), the cause's
     * message is the result code as a string, which callers switch on.
     */
    private static class ResultException extends RuntimeException {
        ResultException(String message, String code, Throwable error) {
            super(message != null ? message : "", new Throwable(code, error));
        }
    }
}
