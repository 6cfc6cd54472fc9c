package com.elbelor.tts.impl

import android.content.Context
import com.aliyun.nls.SpeechSynthesizer
import com.blankj.utilcode.util.LogUtils
import com.elbelor.tts.ITtsService
import com.elbelor.tts.callback.ByteArrayTtsDataCallback
import com.elbelor.util.AliTokenManager
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Speaks text with Alibaba Cloud's speech synthesiser, using the app key of the language and a
 * token from AliTokenManager. The PCM goes to the callback, which plays it.
 */
class AliTtsService : ITtsService() {

    private var callback: ByteArrayTtsDataCallback? = null

    fun setCallback(callback: ByteArrayTtsDataCallback) {
        this.callback = callback
    }

    override suspend fun init(context: Context) {
    }

    override suspend fun startTts(text: String, local: Locale): Boolean {
        val dataCallback = callback ?: return false
        return withContext(Dispatchers.IO) {
            try {
                val language = local.language
                val token = AliTokenManager.getTokenFromCacheOrServer(language).token
                val synthesizer = SpeechSynthesizer(AliTokenManager.getAliKey(language), token)
                dataCallback.onTtsStart(SAMPLE_RATE)
                val error = synthesizer.synthesize(text, SAMPLE_RATE) { dataCallback.onTtsData(it) }
                if (error != null) {
                    LogUtils.w("ali tts failed: $error")
                    dataCallback.stop()
                }
                error == null
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    override fun cancelTts() {
        callback?.stop()
    }

    override fun release() {
        callback?.stop()
    }

    companion object {
        private const val SAMPLE_RATE = 16000
    }
}
