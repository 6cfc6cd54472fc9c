/*
 * Supplies Retrofit instances bound to HttpConstant.BASE_URL: one shared instance built on first
 * use, or a fresh one per call. Both paths give OkHttpClientFactory an anonymous listener that
 * forwards progress to whatever progressListener holds when the callback fires, so changing the
 * listener later still affects clients already built.
 */
package com.fx.repository

import com.fx.network.OkHttpClientFactory
import com.fx.network.RetrofitManager
import com.fx.network.constant.HttpConstant
import com.fx.network.interceptor.ProgressResponseBody
import retrofit2.Retrofit

object ApiClient {

    /**
     * 进度监听
     */
    private var progressListener: ProgressResponseBody.ProgressListener? = null

    /**
     * Null is accepted and stops forwarding; this can be called before or after a client exists.
     */
    fun setProgressListener(listener: ProgressResponseBody.ProgressListener?) {
        progressListener = listener
    }

    private var retrofit: Retrofit? = null

    @JvmStatic
    fun getClient(): Retrofit {
        // Built only on the first call and reused afterwards, so later base-URL or factory changes
        // do not reach it.
        if (retrofit == null) {
            retrofit = RetrofitManager.createRetrofit(
                HttpConstant.BASE_URL,
                OkHttpClientFactory.provideClient(object :
                    ProgressResponseBody.ProgressListener {
                    override fun update(read: Long, length: Long, done: Boolean) {
                        progressListener?.update(read, length, done)
                    }
                })
            )
        }
        return retrofit!!
    }

    @JvmStatic
    fun getNewClient(isLogger: Boolean): Retrofit {
        return RetrofitManager.createRetrofit(
            HttpConstant.BASE_URL,
            OkHttpClientFactory.provideClient(isLogger,object :
                ProgressResponseBody.ProgressListener {
                override fun update(read: Long, length: Long, done: Boolean) {
                    progressListener?.update(read, length, done)
                }
            })
        )

    }

    fun getLength(): Int {
        return HttpConstant.BASE_URL.length
    }

}
