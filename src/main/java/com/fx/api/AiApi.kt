/*
 * Retrofit endpoint that posts an AI question and, through @Streaming, returns the raw unbuffered
 * body to read as it arrives.
 */
package com.fx.api

import com.fx.request.AiAskReq

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming

interface AiApi {


    @Streaming
    @POST("/common/ai")
    fun aiAsk(@Body req: AiAskReq): Call<ResponseBody>

}
