/*
 * Runs translation requests: text goes to a remote API, and audio files are uploaded as multipart
 * forms whose recognized text is either returned or translated again through the text endpoint.
 * Network calls use the blocking execute() inside Dispatchers.IO, and server replies pass through
 * failThrow, which turns a failing code with a message into an ApiError. The Retrofit service and
 * the offline translator are created lazily on first use, the service from ApiClient's shared
 * instance.
 */
package com.fx.repository

import com.blankj.utilcode.util.LogUtils
import com.fx.FacadeInit
import com.fx.api.ApiError
import com.fx.model.TranslateResult
import com.fx.network.constant.HttpConstant
import com.fx.network.observer.BaseResponse
import com.elbelor.offline.IOfflineTranslator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.fx.api.TranslateApi

object TranslateRepository {
    val api by lazy {
        val client = ApiClient.getClient()
        client.create(TranslateApi::class.java)
    }

    val offlineTranslator : IOfflineTranslator by lazy {
        FacadeInit.offlineTranslatorFactory.createOrGetCacheOfflineTranslator()
    }

    suspend fun offLineTranslateText(){

    }
    /**
     * The offline translator takes (from, to, text), an order that differs from this method's; the
     * input text is kept as the result's second argument.
     */
    suspend fun translateByOffline(text: String, from :String,to : String):TranslateResult{
        val translate = offlineTranslator.translateByOffline(from,to,text)
        return TranslateResult(translate, text)
    }


    suspend fun translateText(text: String, from :String,to : String):TranslateResult {
        return withContext(Dispatchers.IO){
            // Starts with an empty translation, so a null body or null data yields "" instead of
            // failing; failThrow can still throw ApiError out of this call.
            val result= TranslateResult("", text)
            val response = api.translateTextByOpen(text,from,to).execute().body()
            response?.failThrow()?.let {
                result.text = it.data?.text ?: ""
            }
            result
        }
    }

    suspend fun translateVoice(outFile:File,from :String,to : String,seconds:Int):TranslateResult{
        // 校验文件
        if (!outFile.exists()) {
            LogUtils.w("文件不存在")
            // A missing or empty file returns an empty-text result with a description instead of
            // throwing, and no request is sent.
            return TranslateResult("", src = null, "${outFile.absolutePath} not exists")
        }

        if (outFile.length() <= 0) {
            LogUtils.w("文件大小为空")
            return TranslateResult("", src = null, "length:${outFile.length()}")
        }
        val type = "multipart/form-data".toMediaTypeOrNull()
        val body = RequestBody.create(type, outFile)
        val partFile = MultipartBody.Part.createFormData("file", outFile.name, body)
        val partForm = from.toRequestBody("text/plain".toMediaTypeOrNull())
        val partSeconds = seconds.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        LogUtils.d("from:$from,to:$to,seconds:$partSeconds")
        val response = withContext(Dispatchers.IO) { api.translateVoiceByTansHome(partFile, partForm, partForm, partSeconds).execute().body() }

        // A null body skips failThrow through the safe call and then hits the empty-text check
        // below.
        response?.failThrow()
        val retText=response?.data?.text
        // 检查返回值
        if (retText.isNullOrEmpty()) {
            LogUtils.w("语音翻译为Null")
            return TranslateResult("", src = null, "voice translate null")
        }
        // A second network round trip: the recognized text is translated with the same from and to
        // codes.
        return translateText(retText,from, to)
    }

    suspend fun voiceToText(outFile:File,to : String,seconds:Int):TranslateResult{
        // 校验文件
        if (!outFile.exists()) {
            LogUtils.w("文件不存在")
            return TranslateResult("", src = null, "${outFile.absolutePath} not exists")
        }
        if (outFile.length() <= 0) {
            LogUtils.w("文件大小为空")
            return TranslateResult("", src = null, "length:${outFile.length()}")
        }
        val type = "multipart/form-data".toMediaTypeOrNull()
        val body = RequestBody.create(type, outFile)
        val partFile = MultipartBody.Part.createFormData("file", outFile.name, body)
        val partForm = to.toRequestBody("text/plain".toMediaTypeOrNull())
        val partSeconds = seconds.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        LogUtils.d("from:$to,to:$to,seconds:$partSeconds")
        val response = withContext(Dispatchers.IO) { api.translateVoiceByTansHome(partFile, partForm, partForm, partSeconds).execute().body() }

        response?.failThrow()
        val retText=response?.data?.text
        // 检查返回值
        if (retText.isNullOrEmpty()) {
            LogUtils.w("语音翻译为Null")
            return TranslateResult("", src = null, "voice translate null")
        }
        // The recognized text fills both arguments because no translation step follows.
        return TranslateResult(retText, retText)
    }
}

@Throws(ApiError::class)
fun <T> BaseResponse<T>.failThrow(): BaseResponse<T> {
    // A failing code with both message and msg empty falls through and returns the response
    // unchanged; message takes precedence over msg.
    if (code != HttpConstant.CODE_SUCCESS) {
        if (!message.isNullOrEmpty()) {
            throw ApiError(code, message!!)
        }
        if (!msg.isNullOrEmpty()) {
            throw ApiError(code, msg!!)
        }
    }
    return this
}
