/*
 * Abstract class, so callers subclass it, often anonymously, with both callbacks.
 */
package com.fx.network.observer;

/**
 * 接口结果回调。onSuccess 的数据可能为 null（例如没有新版本、没有授权日期）
 */
public abstract class ResponseListener<T> {

    public abstract void onSuccess(T response);

    public abstract void onFail(int errCode, String errMsg);
}
