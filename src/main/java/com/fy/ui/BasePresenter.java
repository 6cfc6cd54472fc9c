/*
 * Presenter base kept as a ViewModel that reaches its view through a weak reference. attachView
 * sets the reference and detachView clears it. getView returns null when nothing is attached or
 * the view has been collected.
 */
package com.fy.ui;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.LogUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<V> extends ViewModel {
    protected static final String TAG = "BasePresenter--->>>";
    Reference<V> mViewRef;
    V mView;

    public void attachView(V view) {
        LogUtils.d(getClass().getSimpleName(), "attachView...");
        mViewRef = new WeakReference<V>(view);
        // mView keeps a direct reference alongside the weak one until detachView.
        mView = mViewRef.get();
    }

    protected V getView() {
        if (null != mViewRef)
            return mViewRef.get();
        return null;
    }

    protected boolean isViewAttached() {
        return getView() != null;
    }

    public void detachView() {
        LogUtils.d(getClass().getSimpleName(), "detachView...");
        if (null != mViewRef) {
            mViewRef.clear();
            mViewRef = null;
        }
        mView = null;
    }
}
