/*
 * One observer per request. onSubscribe keeps no Disposable and onComplete does nothing, so
 * everything happens in onNext or onError, and a listener receives exactly one callback per
 * request.
 */
package com.fx.network.observer;

import android.text.TextUtils;

import com.fx.network.constant.HttpConstant;
import com.fy.ui.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 把 BaseResponse 分发给 ResponseListener：成功码给 onSuccess(data)，其它码给 onFail(code, msg 或 message)，
 * 网络异常也给 onFail（HTTP 错误带 HTTP 状态码，其它为 ERROR_NETWORK）
 */
public class BaseObserver<T> implements Observer<BaseResponse<T>> {
    public static final int ERROR_NETWORK = -1;

    private final ResponseListener<T> listener;

    public BaseObserver(ResponseListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Without a listener the response is simply dropped.
        if (listener == null) {
            return;
        }
        if (response.getCode() == HttpConstant.CODE_SUCCESS) {
            listener.onSuccess(response.getData());
        } else {
            // A null or empty msg falls back to message, which may itself be null.
            String errMsg = TextUtils.isEmpty(response.getMsg()) ? response.getMessage() : response.getMsg();
            listener.onFail(response.getCode(), errMsg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Logged before the listener check, so failures are logged even when no one listens.
        LogUtil.e("BaseObserver", "request failed: " + e);
        if (listener == null) {
            return;
        }
        // Example: a 404 HttpException gives errCode 404, while an IOException gives ERROR_NETWORK
        // (-1).
        int code = e instanceof HttpException ? ((HttpException) e).code() : ERROR_NETWORK;
        // A null message is replaced by toString(), so errMsg is never null here.
        listener.onFail(code, e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
