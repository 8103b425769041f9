// Stand-in for HttpOnNextListener of the unpublished RxRetrofit library (com.wzgiceman.rxretrofitlibrary),
// written from this app's callers: onNext gets the envelope's Data (may be null); onError gets an
// exception whose message is the server's Message and whose cause's message is the result code
// ("-1" when the call failed before an envelope arrived). The default onError shows that message.
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import com.talvolor.goodreadingparents.utils.ToastUtils;

public abstract class HttpOnNextListener<T> {
    public abstract void onNext(T t);

    public void onError(Throwable e) {
        ToastUtils.showToast(e.getMessage());
    }
}
