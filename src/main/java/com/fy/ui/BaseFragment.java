/*
 * Base for fragments: one root view is inflated and kept until onDestroyView. ButterKnife is bound
 * once the view exists, followed by initViews, initDatas and initEvents. onResume and onPause pair
 * registerCallBacks and lazyLoadData with unregisterCallBacks, using isViewCreated and isLoaded to
 * run each side only once per visible period. onDestroyView resets all of this state, so a
 * recreated view starts over.
 */
package com.fy.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fy.ui.utils.LogUtil;
import com.fy.ui.utils.StatusBarUtil;

/**
 * 功能 $ Fragment基类
 */
public abstract class BaseFragment extends CustomAdaptFragment {
    protected static final String TAG = "BaseFragment--->>>";
    private Unbinder unbinder;
    private View rootView;
    /**
     * True between a resume that loaded data and the next pause.
     */
    private boolean isLoaded = false;
    /**
     * True from onViewCreated until onDestroyView.
     */
    private boolean isViewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is returned again while rootView is still set; onDestroyView clears it
        // so the next call inflates afresh.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResID(), container, false);
            StatusBarUtil.setImmersiveStatusBar(getActivity(), true);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, view);
        }
        this.isViewCreated = true;
        initViews();
        initDatas();
        initEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per resume after the view exists. For example, the first resume sets isLoaded
        // and loads, a pause clears it, and the next resume loads again.
        if (!this.isLoaded && this.isViewCreated) {
            this.isLoaded = true;
            registerCallBacks();
            lazyLoadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters only if the matching resume registered.
        if (this.isLoaded && this.isViewCreated) {
            this.isLoaded = false;
            unregisterCallBacks();
        }
    }

    /**
     * Works only while rootView is set, between onCreateView and onDestroyView.
     */
    protected final <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected abstract int getLayoutResID();

    protected void initViews() {
    }

    protected void initDatas() {
    }

    protected void initEvents() {
    }

    protected void lazyLoadData() {
    }

    protected void registerCallBacks() {
        LogUtil.d(getClass().getName() + ",注册回调");
    }

    protected void unregisterCallBacks() {
        LogUtil.d(getClass().getName() + ",反注册回调");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
        // Clearing these lets the next onCreateView inflate a new view and the next onResume
        // register and load again.
        rootView = null;
        isViewCreated = false;
        isLoaded = false;
        LogUtil.d(getClass().getName() + ",this.isViewCreated = " + isViewCreated + ",this.isLoaded = " + isLoaded);
    }

    protected void runOnUiThread(Runnable runnable) {
        // The runnable is dropped when the fragment has no activity or that activity is destroyed.
        if (getActivity() == null || getActivity().isDestroyed()) return;
        getActivity().runOnUiThread(runnable);
    }
}
