/*
 * Retrofit declarations of the open endpoints. Each returns an Observable of the BaseResponse
 * envelope, ready for RxUtils.applySchedulers and BaseObserver. The paths start with "/", so
 * Retrofit resolves them from the root of the base URL's host and ignores any path in BASE_URL.
 */
package com.fx.service

import com.fx.model.CheckUpdateResponse
import com.fx.model.GuideResponse
import com.fx.model.TranslateResponse
import com.fx.network.observer.BaseResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 开放接口
 */
interface OpenService {

    /**
     * Retrofit leaves a null query parameter out of the URL.
     */
    @GET("/common/sendMailCode")
    fun sendMailCode(@Query("email") email: String?): Observable<BaseResponse<String>>

    @Multipart
    @POST("/common/feedback")
    fun feedback(
        @Part("question") question: RequestBody,
        @Part("email") email: RequestBody,
        @Part("pkgname") pkgname: RequestBody,
        @Part vararg files: MultipartBody.Part
    ): Observable<BaseResponse<String>>

    /**
     * Form-encoded fields; Retrofit skips a field whose value is null.
     */
    @FormUrlEncoded
    @POST("/common/translate/text")
    fun translateText(
        @Field("keywords") keywords: String?,
        @Field("targetLanguage") targetLanguage: String?,
        @Field("sourceLanguage") sourceLanguage: String?
    ): Observable<BaseResponse<TranslateResponse>>

    /**
     * The file part carries its own name and content type; the language values travel as plain
     * parts beside it.
     */
    @Multipart
    @POST("/common/translate/voice")
    fun translateVoice(
        @Part file: MultipartBody.Part,
        @Part("targetLanguage") targetLanguage: RequestBody,
        @Part("sourceLanguage") sourceLanguage: RequestBody
    ): Observable<BaseResponse<TranslateResponse>>

    /**
     * The language parameter is nullable, so it is left out of the URL when null.
     */
    @GET("/common/gettingStarted")
    fun gettingStarted(
        @Query("pkgname") pkgname: String?,
        @Query("language") language: Int?
    ): Observable<BaseResponse<GuideResponse>>

    @GET("/common/contactUs")
    fun contactUs(
        @Query("pkgname") pkgname: String?,
        @Query("language") language: Int?
    ): Observable<BaseResponse<String>>

    /** type 0 用户协议，1 隐私政策 */
    @GET("/common/protocol")
    fun protocol(
        @Query("pkgname") pkgname: String?,
        @Query("language") language: Int?,
        @Query("type") type: Int?
    ): Observable<BaseResponse<String>>

    /**
     * The response data can be null when no newer version exists.
     */
    @GET("/common/checkUpdate")
    fun checkUpdate(
        @Query("pkgname") pkgname: String?,
        @Query("version") version: String?,
        @Query("language") language: Int?
    ): Observable<BaseResponse<CheckUpdateResponse>>

    /**
     * The data is the expiry date as a string, or null for a device with no expiry date.
     */
    @GET("/common/expiryDate")
    fun expiryDate(@Query("mac") mac: String?): Observable<BaseResponse<String>>

    @GET("/common/activeDevice")
    fun activeDevice(@Query("mac") mac: String?): Observable<BaseResponse<String>>
}
