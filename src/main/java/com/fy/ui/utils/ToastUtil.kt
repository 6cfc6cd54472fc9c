/*
 * Shows toasts from any thread. Plain show, showShort and showLong build a fresh toast per call
 * through the private show, which posts to the main looper when called elsewhere. showCenter and
 * showGravity instead reuse the single mToast so a new message replaces the visible one, while
 * showImg builds a toast with its own view. Resource ids are resolved by getString against the top
 * activity or a context set to the saved language.
 */
package com.fy.ui.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils

/**
 * Toast统一管理类
 */
@SuppressLint("StaticFieldLeak")
object ToastUtil {
    /**
     * Lazy, so the main-thread handler is only made on the first call from a background thread.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Shared by showCenter and showGravity, so a new call replaces the shown text instead
     * of queueing another toast. It is never reset to null.
     */
    var mToast: Toast? = null

    // Toast默认显示位置
    private var mGravity = -1

    // X轴位置
    private var mXOffset = -1

    // Y轴位置
    private var mYOffset = -1

    fun make(): ToastUtil {
        return this
    }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int): ToastUtil {
        mGravity = gravity
        mXOffset = xOffset
        mYOffset = yOffset
        return this
    }

    /**
     * 展示默认Toast
     */
    @JvmStatic
    fun show(text: CharSequence) {
        ToastUtil.showShort(text)
    }

    @JvmStatic
    fun show(resId: Int) {
        showShort(resId)
    }

    fun show(context: Activity?, text: String?) {
        // A null activity falls back to the application context, and null text shows an empty
        // toast.
        ToastUtil.show(context ?: Utils.getApp(), text ?: "", Toast.LENGTH_SHORT)
    }

    /**
     * 短时间Toast
     */
    @JvmStatic
    fun showShort(resId: Int) {
        ToastUtil.show(Utils.getApp(), getString(resId), Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showShort(msg: CharSequence) {
        ToastUtil.show(Utils.getApp(), msg, Toast.LENGTH_SHORT)
    }

    private fun show(context: Context, text: CharSequence, duration: Int) {
        // Toast.makeText needs a looper thread, so off-main calls are posted to the main looper
        // with the same context and text.
        if (ThreadUtils.isMainThread()) {
            Toast.makeText(context, text, duration).show()
        } else {
            mHandler.post { Toast.makeText(context, text, duration).show() }
        }
    }

    /**
     * 长时间Toast
     */
    @JvmStatic
    fun showLong(resId: Int) {
        ToastUtil.show(Utils.getApp(), getString(resId), Toast.LENGTH_LONG)
    }

    /**
     * 显示默认Toast
     */
    @JvmStatic
    fun show(context: Activity?, resId: Int) {
        ToastUtil.show(context ?: Utils.getApp(), getString(resId), Toast.LENGTH_SHORT)
    }

    /**
     * Gets string.
     *
     * @param id         The id.
     * @param formatArgs The format args.
     * @return the string
     */
    fun getString(
        @StringRes id: Int,
        vararg formatArgs: Any?
    ): String {
        val app = getUpdatedContext(Utils.getApp())
        return try {
            // A missing id shows its number as text, so an unknown id 2131 yields "2131" instead
            // of throwing.
            StringUtils.format(app.getString(id), *formatArgs)
        } catch (ignore: Resources.NotFoundException) {
            id.toString()
        }
    }

    private fun getUpdatedContext(context: Context): Context {
        val topActivity = ActivityUtils.getTopActivity()
        // When an activity is on top its resources are used directly, and the saved-language
        // configuration below is skipped.
        if (topActivity != null) {
            return topActivity
        }
        val configuration = context.resources.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getSavedLocale also sets the JVM default locale, so each fallback lookup resets it
            // to the saved language.
            configuration.setLocales(LocaleList(LocaleHelper.getSavedLocale(context)))
        } else {
            configuration.setLocale(LocaleHelper.getSavedLocale(context))
        }
        return context.createConfigurationContext(configuration)
    }

    /**
     * 全局中央位置显示Toast
     */
    fun showCenter(context: Activity?, text: String?) {
        ThreadUtils.runOnUiThread {
            // Only the first call's context matters; later calls just swap the text on the kept
            // toast.
            if (mToast == null) {
                // The toast is kept, so it takes the application context, which a null activity
                // also falls back to.
                mToast = Toast.makeText(context?.applicationContext ?: Utils.getApp(), text, Toast.LENGTH_SHORT)
            } else {
                mToast!!.setText(text)
            }
            // Gravity is reset on every call because showGravity shares this toast and may have
            // moved it.
            mToast!!.setGravity(Gravity.CENTER, 0, 0)
            mToast!!.show()
        }
    }

    /**
     * 按指定位置显示Toast
     */
    fun showGravity(gravity: Int, text: String?) {
        ThreadUtils.runOnUiThread {
            if (mToast == null) {
                mToast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT)
            } else {
                mToast!!.setText(text)
            }
            mToast!!.setGravity(gravity, 0, 0)
            mToast!!.show()
        }
    }

    /**
     * 按指定位置显示Toast
     */
    fun showGravity(gravity: Int, textRes: Int) {
        ThreadUtils.runOnUiThread {
            if (mToast == null) {
                mToast = Toast.makeText(Utils.getApp(), getString(textRes), Toast.LENGTH_SHORT)
            } else {
                // The id is resolved again on each call inside the UI block, through getString's
                // locale handling.
                mToast!!.setText(getString(textRes))
            }
            mToast!!.setGravity(gravity, 0, 0)
            mToast!!.show()
        }
    }


    /**
     * 全局自定义显示Toast
     */
    fun showImg(context: Activity?, text: String?, resImg: Int) {
        ThreadUtils.runOnUiThread {
            // A toast of its own with a view built here: text toasts have no view on newer
            // targets, and the shared toast takes no text once it has a view.
            val ctx: Context = context ?: Utils.getApp()
            val toast = Toast(ctx)
            val toastView = LinearLayout(ctx)
            // LinearLayout is horizontal by default, so the text sits to the left of the image.
            toastView.addView(TextView(ctx).apply { setText(text) })
            val imageView = ImageView(ctx)
            imageView.setImageResource(resImg)
            toastView.addView(imageView)
            toast.view = toastView
            toast.show()
        }
    }

}
