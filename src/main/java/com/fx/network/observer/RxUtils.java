/*
 * Stateless thread helper for request Observables of the BaseResponse envelope.
 */
package com.fx.network.observer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * 请求在 io 线程执行，结果回到主线程
     */
    public static <T> Observable<BaseResponse<T>> applySchedulers(Observable<BaseResponse<T>> observable) {
        // Wrap the Observable before subscribing, so that listeners touching views run on the main
        // thread.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
