package com.fy.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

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
        mPresenter = (P) new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) createPresenter();
            }
        }).get(BasePresenter.class.getName(), BasePresenter.class);
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
