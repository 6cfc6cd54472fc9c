package com.elbelor.yunboat.ui

import android.Manifest
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.fx.model.LanguageInfo
import com.fy.ui.BaseLeftActivity
import com.fy.ui.utils.ActivityUtil
import com.fy.ui.utils.ToastUtil
import com.fy.ui.widget.LanguageSelectDialog
import com.elbelor.yunboat.R
import com.elbelor.yunboat.presenter.BaseTranslatorPresenter
import com.elbelor.yunboat.util.LanguageUtils
import java.lang.reflect.ParameterizedType

/**
 * Base of the translator screens: language picker, hold-to-talk buttons, the loading dialog that
 * follows the presenter, and the title bar's next button (iv_next).
 */
abstract class BaseTranslatorActivity<V, P : BaseTranslatorPresenter<V>> : BaseLeftActivity<V, P>() {

    private var iv_next: View? = null

    /**
     * Creates the presenter named by the screen's second type argument, through its no-argument
     * constructor. Screens that are not direct subclasses override this.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): P {
        val type = javaClass.genericSuperclass as ParameterizedType
        val presenterClass = type.actualTypeArguments[1] as Class<P>
        return presenterClass.getDeclaredConstructor().newInstance()
    }

    override fun initViews() {
        super.initViews()
        iv_next = findViewById(R.id.iv_next)
    }

    override fun initDatas() {
        super.initDatas()
        // BaseTranslatorPresenter reads both languages with !!, so a screen that sets none starts
        // with the first and third entries; a screen that sets its own pair overrides these.
        val languages = LanguageUtils.getAllLanguageInfo(this)
        if (mPresenter.leftLanguage.value == null) {
            mPresenter.setLeftLanguage(languages[0])
        }
        if (mPresenter.rightLanguage.value == null) {
            mPresenter.setRightLanguage(languages[2])
        }
        mPresenter.showLoading.observe(this) {
            if (it) showLoadingDialog() else hideLoadingDialog()
        }
    }

    override fun initEvents() {
        super.initEvents()
        iv_next?.setOnClickListener {
            jumpToNextActivity()
        }
    }

    /**
     * Opened by the title bar's next button; by default the translation records.
     */
    protected open fun jumpToNextActivity() {
        ActivityUtil.startActivity(activity, TranslatorRecordActivity::class.java)
    }

    /**
     * Shows the language picker for the left or right language; the pick replaces that language.
     */
    fun showLanguageSelectDialog(left: Boolean, list: List<LanguageInfo> = LanguageUtils.getAllLanguageInfo(this)) {
        val current = if (left) mPresenter.leftLanguage.value else mPresenter.rightLanguage.value
        val dialog = LanguageSelectDialog().apply {
            mTitle = this@BaseTranslatorActivity.getString(R.string.text_selected_language_title)
            mOk = this@BaseTranslatorActivity.getString(R.string.text_common_confirm)
            mCancel = this@BaseTranslatorActivity.getString(R.string.text_common_cancel)
            datas = list.toMutableList()
            current?.let { selectedLanguage = it }
            onSelected = {
                if (left) {
                    mPresenter.setLeftLanguage(it)
                } else {
                    mPresenter.setRightLanguage(it)
                }
            }
        }
        dialog.show(supportFragmentManager, "language")
    }

    /**
     * Hold to talk: a long press asks for RECORD_AUDIO and starts recording for the given side,
     * lifting the finger stops it and sends the recording for translation.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setLongClickStartRecord(view: View, left: Boolean) {
        view.setOnLongClickListener {
            PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: MutableList<String>) {
                        mPresenter.startRecord(this@BaseTranslatorActivity, left)
                    }

                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        ToastUtil.showLong(R.string.text_recording_permission_not_grant)
                    }
                }).request()
            true
        }
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // Only a recording that actually started is stopped and translated.
                if (mPresenter.isRecording.value == true) {
                    mPresenter.stopRecord()
                }
            }
            // Not consumed, so the long press is still detected.
            false
        }
    }
}
