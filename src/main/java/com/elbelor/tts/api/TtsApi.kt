/*
 * Declares a Retrofit form-encoded POST that sends the text and voice settings as form fields and
 * the token as a URL query parameter.
 */
package com.elbelor.tts.api

import com.elbelor.tts.bean.TextToVoiceResp
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface TtsApi {
    @FormUrlEncoded
    @POST("api/voice/textToVoice")
     fun textToVoice(
        @Field("text") text: String,
        @Field("language_code") languageCode: String,
        @Field("name") name: String,
        @Field("pitch") pitch: Int = 0,
        @Field("speaking_rate") speakingRate: Int = 1,
        @Field("type") type: Int = TtsReqType.software.ordinal,
        @Query("token") token: String
    ): Call<TextToVoiceResp>

}
