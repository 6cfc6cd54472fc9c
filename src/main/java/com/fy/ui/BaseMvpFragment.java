package com.fy.ui;

import android.os.Bundle;
import android.view.View;

/**
 * 功能 $ MVP Fragment基类
 * The presenter is the fragment's ViewModel; the view is attached before initViews/initDatas run
 * and detached when the view is destroyed.
 */
public abstract class BaseMvpFragment<V, P extends BasePresenter<V>> extends BaseFragment {
    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mPresenter = BaseMvpActivity.presenterOf(this, this::createPresenter);
        mPresenter.attachView((V) this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
