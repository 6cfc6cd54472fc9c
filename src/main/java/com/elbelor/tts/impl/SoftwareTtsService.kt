package com.elbelor.tts.impl

import android.content.Context
import android.util.Base64
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.fx.network.OkHttpClientFactory
import com.fx.network.RetrofitManager
import com.fx.network.constant.HttpConstant
import com.elbelor.tts.ITtsService
import com.elbelor.tts.api.TtsApi
import com.elbelor.tts.audio_player.MediaPlayerHelper
import com.elbelor.util.SoftwareTtsVoiceNameHelper
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Speaks text with audio fetched from a remote text-to-voice API, which returns it as a base64
 * string.
 */
class SoftwareTtsService : ITtsService() {

    private val ttsApi: TtsApi by lazy {
        val retrofit = RetrofitManager.createRetrofit(HttpConstant.TRANS_HOME_URL, OkHttpClientFactory.provideClient())
        retrofit.create(TtsApi::class.java)
    }

    private var audioFile: File? = null

    private val mediaPlayerHelper: MediaPlayerHelper by lazy {
        MediaPlayerHelper()
    }

    override suspend fun init(context: Context) {
    }

    override suspend fun startTts(text: String, local: Locale): Boolean {
        val base64: String? = withContext(Dispatchers.IO) {
            try {
                var language = "en-US"
                var voiceName = "en-US-AvaMultilingualNeural"
                // 按语言或国家匹配女声，找不到则使用默认
                SoftwareTtsVoiceNameHelper.voiceNames.keys.firstOrNull {
                    it.split("-").first() == local.language || it.split("-").first() == local.country
                }?.let {
                    language = it
                    voiceName = SoftwareTtsVoiceNameHelper.voiceNames[language]!!.woman
                    LogUtils.d("find $language,$voiceName,${SoftwareTtsVoiceNameHelper.voiceNames[language]!!.desc} speak")
                } ?: LogUtils.d("cant find language:${local.language},country:${local.country}, use default")
                // execute() blocks the thread, which is why this runs on the IO dispatcher.
                val response = ttsApi.textToVoice(text,
                    language,
                    voiceName,
                    token = HttpConstant.TRANS_HOME_TEXT_2_VOICE_TOKEN
                ).execute()
                response.body()?.data ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

        }
        if (!base64.isNullOrEmpty()) {
            mediaPlayerHelper.initMediaPlayer()
            mediaPlayerHelper.playAudio(saveAudioFile(base64).absolutePath)
        }
        // True only when audio data came back; it does not report whether playback worked.
        return !base64.isNullOrEmpty()
    }


    /**
     * MediaPlayer plays from a path, so the decoded audio is written to a file of the app's cache,
     * replacing the previous one.
     */
    private fun saveAudioFile(base64: String): File {
        audioFile?.delete()
        val file = File.createTempFile("tts_", null, Utils.getApp().cacheDir)
        file.writeBytes(Base64.decode(base64, Base64.DEFAULT))
        audioFile = file
        return file
    }

    override fun cancelTts() {
        mediaPlayerHelper.stopAudio()
    }

    override fun release() {
        mediaPlayerHelper.releasePlayer()
    }

}
