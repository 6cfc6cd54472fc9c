/*
 * Every getter reads and parses the stored JSON again, so the values always follow the last
 * setLoginResponse. setApp has to run first; until then writes are dropped and reads return null.
 */
package com.fx.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.GsonUtils
import com.fx.model.LoginResponse

/**
 * 全局数据：应用对象、登录信息（保存在 SharedPreferences，重启后仍在）和当前设备的 MAC
 */
object GlobalDataManagement {
    private const val SP_NAME = "global_data"
    private const val KEY_LOGIN_RESPONSE = "login_response"
    private const val KEY_MAC = "mac"

    private var mApp: Application? = null

    /**
     * Throws NullPointerException if it is read before setApp.
     */
    @JvmStatic
    val app: Application
        get() = mApp!!

    @JvmStatic
    fun setApp(app: Application) {
        mApp = app
    }

    /** null until setApp has run */
    private val sp: SharedPreferences?
        get() = mApp?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * 保存登录信息；null 表示退出登录
     */
    @JvmStatic
    fun setLoginResponse(response: LoginResponse?) {
        // If setApp has not run yet, there are no preferences and the call does nothing.
        val editor = sp?.edit() ?: return
        if (response == null) editor.remove(KEY_LOGIN_RESPONSE)
        else editor.putString(KEY_LOGIN_RESPONSE, GsonUtils.toJson(response))
        editor.apply()
    }

    @JvmStatic
    fun getLoginResponse(): LoginResponse? {
        val json = sp?.getString(KEY_LOGIN_RESPONSE, null)
        // A missing or empty entry reads as not logged in, so the result is null.
        return if (json.isNullOrEmpty()) null else GsonUtils.fromJson(json, LoginResponse::class.java)
    }

    /**
     * True only for a non-empty token. With no saved response or a null token it is false.
     */
    @JvmStatic
    fun isLogin(): Boolean = !getLoginResponse()?.token.isNullOrEmpty()

    @JvmStatic
    fun getAccount(): String? = getLoginResponse()?.account

    @JvmStatic
    fun getRealName(): String? = getLoginResponse()?.realName

    @JvmStatic
    fun getToken(): String? = getLoginResponse()?.token

    @JvmStatic
    fun setMac(mac: String?) {
        // A null mac goes into putString, and Android treats that like removing the key.
        sp?.edit()?.putString(KEY_MAC, mac)?.apply()
    }
}
