/*
 * Base for activities: onCreate registers the activity with ActivityManager, inflates the layout
 * (through data binding when isBinding is true) and binds ButterKnife. It then runs the initViews,
 * initDatas, initEvents and registerCallBack hooks in that order. Every context is wrapped by
 * LocaleHelper. An UpdateLocaleEvent from EventBus recreates the screen, so the new language is
 * applied through attachBaseContext. onDestroy undoes each step and also owns a lazily built
 * loading dialog.
 */
package com.fy.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fx.model.UpdateLocaleEvent;
import com.fy.ui.utils.LocaleHelper;
import com.fy.ui.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能 $ Activity基类
 */
public abstract class BaseActivity extends CustomAdaptActivity {
    protected static final String TAG = "BaseActivity--->>>";
    /**
     * Set once by ButterKnife in onCreate, then released and nulled in onDestroy.
     */
    private Unbinder unbinder;
    private Activity activity;
    protected ViewDataBinding binding;
    /**
     * Built on the first showLoadingDialog and reused afterwards; onDestroy dismisses it if it is
     * showing.
     */
    private Dialog loadingDialog;

    public Activity getActivity() {
        return activity;
    }

    /**
     * The caller casts it to its screen's binding. binding is null unless isBinding() returns true.
     */
    public ViewDataBinding getRealBinding() {
        return binding;
    }

    /**
     * 功能 $ create
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        activity = this;
        // With isBinding true, the data binding result is kept in binding; otherwise binding stays
        // null and the plain layout is set.
        if (isBinding()) {
            binding = DataBindingUtil.setContentView(this, getLayoutResID());
        } else {
            setContentView(getLayoutResID());
        }
        StatusBarUtil.setImmersiveStatusBar(this, true);

        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        // The hooks run in this fixed order, so initDatas and initEvents can rely on views
        // prepared in initViews.
        initViews();
        initDatas();
        initEvents();
        registerCallBack();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource lookup goes through the LocaleHelper context, so a recreate picks up the
        // current language.
        super.attachBaseContext(LocaleHelper.setNewLocaleContext(newBase));
    }

    @Subscribe
    public void onUpdateLocaleEvent(UpdateLocaleEvent event) {
        // Only received while the activity is registered in initEvents; recreate rebuilds the
        // activity and calls attachBaseContext again.
        recreate();
    }

    /**
     * 功能 $ destroy
     */
    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window is torn down by super.onDestroy.
        hideLoadingDialog();
        super.onDestroy();
        unregisterCallBack();
        if (unbinder != null)
            unbinder.unbind();
        unbinder = null;
        activity = null;
        ActivityManager.getInstance().removeActivity(this);
        // Balances the register call made in initEvents.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 功能 $ 获取Layout
     *
     * @return Layout
     */
    protected abstract int getLayoutResID();

    /**
     * Subclasses return true to have onCreate inflate through DataBindingUtil and fill binding.
     */
    protected boolean isBinding() {
        return false;
    }

    /**
     * 功能 $ 初始化View
     */
    protected void initViews() {
    }

    /**
     * 功能 $ 初始化Datas
     */
    protected void initDatas() {
    }

    /**
     * 功能 $ 初始化Events
     */
    protected void initEvents() {
        // Subclasses that override initEvents must call super, or this activity never receives
        // UpdateLocaleEvent.
        EventBus.getDefault().register(this);
    }

    protected void registerCallBack() {
    }

    protected void unregisterCallBack() {
    }

    /**
     * The loading dialog of the screens that are a LoadingDialogView.
     */
    public void showLoadingDialog() {
        // Showing a dialog on a finishing or destroyed activity is skipped.
        if (isFinishing() || isDestroyed()) return;
        // A single non-cancelable dialog is built once and kept; a call while it is already
        // visible does nothing.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.BaseDialog);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
