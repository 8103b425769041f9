// Stand-in for BaseApi of the unpublished RxRetrofit library (com.wzgiceman.rxretrofitlibrary),
// written from this app's callers: one request, with its listener (may be null), its activity and the
// flags the requests set; getObservable makes the Retrofit call that HttpManager subscribes to.
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;
import rx.Observable;

public abstract class BaseApi<T> {
    private final HttpOnNextListener listener;
    private final RxAppCompatActivity activity;
    private boolean showProgress;
    private boolean cancel;

    public BaseApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    public abstract Observable getObservable(Retrofit retrofit);

    public HttpOnNextListener getListener() {
        return listener;
    }

    public RxAppCompatActivity getActivity() {
        return activity;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /** Answers are not cached: the flag is ignored. */
    public void setCache(boolean cache) {
    }
}
