package com.fx.network.constant

import com.elbelor.yunboat.BuildConfig

/**
 * 网络常量
 * The server address comes from the system property "yunboat.server" and defaults to a server on
 * this machine; it always ends with "/", as Retrofit's base URL must.
 */
object HttpConstant {

    private val SERVER: String = System.getProperty("yunboat.server", "http://127.0.0.1:8808/")!!
        .let { if (it.endsWith("/")) it else "$it/" }

    /** 后台服务地址 */
    @JvmField
    val BASE_URL: String = SERVER

    /** 文字转语音服务地址 */
    @JvmField
    val TRANS_HOME_URL: String = SERVER

    /** 文字转语音服务的 token */
    const val TRANS_HOME_TEXT_2_VOICE_TOKEN = "YOUR_TEXT_2_VOICE_TOKEN"

    /** 接口成功码 */
    const val CODE_SUCCESS = 200

    @JvmField
    val IS_DEBUG: Boolean = BuildConfig.IS_DEBUG
}
