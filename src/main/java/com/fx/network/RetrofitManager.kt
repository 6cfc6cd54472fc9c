package com.fx.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    /**
     * Gson for bodies, RxJava2 for the Observable services; suspend and @Streaming methods are
     * served by Retrofit itself.
     */
    @JvmStatic
    @JvmOverloads
    fun createRetrofit(baseUrl: String, client: OkHttpClient = OkHttpClientFactory.provideClient()): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
