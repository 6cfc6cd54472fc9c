/*
 * Declares Retrofit endpoints for text translation, voice translation by multipart upload, device
 * activation and a status lookup on the SelviTia host. Methods returning Call only build the
 * request, so the caller runs it with execute or enqueue. activeDevice is a suspend function and
 * must be called from a coroutine.
 */
package com.fx.api

import com.fx.model.SelviTiaVoiceResp
import com.fx.model.TranslateResponse
import com.fx.network.observer.BaseResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The strings in Field, Part, Query and Path are the parameter names sent on the wire. Renaming
 * them changes the request, while the Kotlin parameter names can change freely.
 */
interface TranslateApi {
    //OPEN
    @FormUrlEncoded
    @POST("/common/translate/text")
    fun translateTextByOpen(
        @Field("keywords") keywords: String,
        @Field("sourceLanguage") sourceLanguage: String,
        @Field("targetLanguage") targetLanguage: String,
    ): Call<BaseResponse<TranslateResponse>>


    /**
     * Retrofit's suspend support returns the parsed body directly and throws on a non-2xx response
     * instead of handing back a Call.
     */
    @GET("/common/activeDevice")
    suspend fun activeDevice(
        @Query("mac")
        mac: String,
        @Query("activationCode")
        activationCode: String,
    ): BaseResponse<String>

    /**
     * The unnamed file part must be a MultipartBody.Part that carries its own form name. The named
     * parts need RequestBody values, so even seconds is sent as a body.
     */
    @Multipart
    @POST("/common/translate/voice")
    fun translateVoiceByTansHome(
        @Part file: MultipartBody.Part,
        @Part("targetLanguage") targetLanguage: RequestBody,
        @Part("sourceLanguage") sourceLanguage: RequestBody,
        @Part("seconds") seconds:RequestBody
    ): Call<BaseResponse<TranslateResponse>>



    /**
     * An absolute URL bypasses the Retrofit base URL, so this call goes to the SelviTia host.
     */
    @GET("https://api.selvitia.com/v2/voice/translate/short-voice/status/{file_no}")
    fun getFileNo(
        @Path("file_no")
        file_no: String,
        @Query("appId")
        appId: String = "YOUR_SELVITIA_APP_ID",
        @Query("timestamp")
        timestamp: String,
        @Query("authStr")
        authStr: String
    ): Call<SelviTiaVoiceResp>



}
