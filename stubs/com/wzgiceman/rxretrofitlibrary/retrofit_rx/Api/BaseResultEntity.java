// Stand-in for BaseResultEntity of the unpublished RxRetrofit library (com.wzgiceman.rxretrofitlibrary),
// written from this app's callers: the envelope around every server answer,
// {"Code": int, "Message": string, "Data": T}; Code 0 means success.
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

public class BaseResultEntity<T> {
    private int Code;
    private String Message;
    private T Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public T getData() {
        return Data;
    }
}
