/*
 * Sets up the app-wide locale and error handling. attachBaseContext wraps the base context through
 * LocaleHelper, and a configuration change records the new system locale and posts an
 * UpdateLocaleEvent that this same Application receives once onCreate has registered it with
 * EventBus. onCreate also stores the static instance, initializes FacadeInit, logs the debug flag
 * and base URL, and installs a callback that maps API coroutine exceptions to short toasts.
 */
package com.elbelor.yunboat

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.fx.FacadeInit
import com.fx.common.ext.ApiCoroutineExceptionHandler
import com.fx.model.UpdateLocaleEvent
import com.fx.network.constant.HttpConstant
import com.fy.ui.utils.LocaleHelper
import com.fy.ui.utils.ToastUtil
import com.google.gson.JsonParseException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.net.ConnectException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException

/**
 *  Description : 全局Application
 */
class MyApplication : Application() {
    companion object {
        /**
         * Returns null until onCreate has run and assigned the instance.
         */
        val app: Application? get() = application
        private var application: MyApplication? = null
    }

    override fun attachBaseContext(base: Context) {
        // The locale is applied to the context before super, so the Application's resources
        // resolve in the chosen language from the start.
        super.attachBaseContext(LocaleHelper.setNewLocaleContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val locale = newConfig.locale
        LocaleHelper.systemLocale = locale
        Log.d("MyApplication", "onConfigurationChanged回调了。。。${newConfig.locale.language}")
        // The application itself receives this event through onUpdateLocaleEvent, but only after
        // onCreate has registered it.
        EventBus.getDefault().post(UpdateLocaleEvent())
    }

    @Subscribe
    fun onUpdateLocaleEvent(event: UpdateLocaleEvent) {
        LocaleHelper.setNewLocaleContext(this)
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        FacadeInit.init(this)
        LogUtils.d("是否debug:${HttpConstant.IS_DEBUG}")
        LogUtils.d("BASE_URL:${HttpConstant.BASE_URL}")
        // Without this registration, the @Subscribe method never receives the UpdateLocaleEvent
        // posted on configuration changes.
        EventBus.getDefault().register(this)
        // The branches are checked in order: certificate and handshake failures share one toast,
        // and only unmatched non-null exceptions get a printed stack trace.
        ApiCoroutineExceptionHandler.errorCallback = { e ->
            when(e) {
                is JsonParseException -> {
                    ToastUtil.showShort("数据解析异常")
                }
                is CertificateException, is SSLHandshakeException -> {
                    ToastUtil.showShort("证书异常")
                }
                is ConnectException -> {
                    ToastUtil.showShort(R.string.text_connect_exception_tips)
                }
                else -> {
                    ToastUtil.showShort("其他异常")
                    if (e != null) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
