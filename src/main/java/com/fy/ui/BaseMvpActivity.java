package com.fy.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.function.Supplier;

/**
 * 功能 $ MVP Activity基类
 * The presenter is kept as the ViewModel it is, so it outlives a recreate and its onCleared runs
 * when the screen goes for good. The view is attached before initViews/initDatas run.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends BaseActivity implements LoadingDialogView {
    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = presenterOf(this, this::createPresenter);
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    /**
     * The presenter kept as the owner's ViewModel: create makes it the first time, later calls
     * (after a recreate) get the same one.
     */
    @SuppressWarnings("unchecked")
    static <P extends BasePresenter<?>> P presenterOf(ViewModelStoreOwner owner, Supplier<P> create) {
        return (P) new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) create.get();
            }
        }).get(BasePresenter.class.getName(), BasePresenter.class);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
