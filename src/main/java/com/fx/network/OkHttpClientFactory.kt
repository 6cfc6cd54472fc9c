/*
 * Builds a new OkHttpClient on each call. Every client adds the saved login token to its requests,
 * and optional interceptors add body logging or download progress.
 */
package com.fx.network

import com.fx.data.GlobalDataManagement
import com.fx.network.interceptor.ProgressResponseBody
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpClientFactory {

    /**
     * The same limit applies to connecting, reading and writing.
     */
    private const val TIMEOUT_SECONDS = 30L

    /** 登录后每个请求都带上的 token 头 */
    const val HEADER_TOKEN = "token"

    @JvmStatic
    fun provideClient(): OkHttpClient = provideClient(false, null)

    @JvmStatic
    fun provideClient(listener: ProgressResponseBody.ProgressListener?): OkHttpClient =
        provideClient(false, listener)

    /**
     * @param isLogger 打印请求和响应体；它会先读完整个响应，所以流式接口（AI）不要打开
     * @param listener 下载进度
     */
    @JvmStatic
    fun provideClient(isLogger: Boolean, listener: ProgressResponseBody.ProgressListener?): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = GlobalDataManagement.getToken()
                // The token is read again for every request, so a login or logout takes effect
                // without a new client. With no token, the request goes out unchanged.
                val request = if (token.isNullOrEmpty()) chain.request()
                else chain.request().newBuilder().header(HEADER_TOKEN, token).build()
                chain.proceed(request)
            }
        if (isLogger) {
            // Added after the token interceptor, so the log shows the token header as well.
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        if (listener != null) {
            // As a network interceptor, it wraps the body before the caller reads it, so progress
            // tracks the caller's reads. A response without a body is returned as it is.
            builder.addNetworkInterceptor { chain ->
                val response = chain.proceed(chain.request())
                val body = response.body ?: return@addNetworkInterceptor response
                response.newBuilder().body(ProgressResponseBody(body, listener)).build()
            }
        }
        return builder.build()
    }
}
