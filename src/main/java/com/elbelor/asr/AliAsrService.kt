package com.elbelor.asr

import com.aliyun.nls.SpeechTranscriber
import com.blankj.utilcode.util.LogUtils
import com.elbelor.util.AliTokenManager
import com.fy.record.VoiceRecorder

/**
 * Streaming recognition with Alibaba Cloud's speech service: PCM from the microphone goes to the
 * recogniser with the app key and token of the language, and its results come back through
 * iAsrCallback. With continueWord the session recognises sentence after sentence until stopAsr;
 * without it, it ends after the first sentence and reports onExit(null).
 */
class AliAsrService(
    private val continueWord: Boolean,
    private val iAsrCallback: IAsrCallback
) : IAsrService {

    // e.g. "en-US"; the key and token are chosen by the bare code before the "-"
    private var language = "zh-CN"

    @Volatile
    private var transcriber: SpeechTranscriber? = null
    @Volatile
    private var voiceRecorder: VoiceRecorder? = null

    override suspend fun init(language: String) {
        this.language = language
    }

    override suspend fun reInit(language: String) {
        stopAsr()
        init(language)
    }

    override suspend fun startAsr() {
        if (transcriber != null) {
            LogUtils.w("asr already started")
            return
        }
        val code = language.split("-").first()
        val token = try {
            AliTokenManager.getTokenFromCacheOrServer(code).token
        } catch (e: Exception) {
            iAsrCallback.onExit(e.message)
            return
        }
        val session = SpeechTranscriber(
            AliTokenManager.getAliKey(code), token, AliTokenManager.getAliDeviceId(), SAMPLE_RATE,
            object : SpeechTranscriber.Listener {
                override fun onResult(text: String, sentenceEnd: Boolean) {
                    iAsrCallback.onTextCallback(text, sentenceEnd)
                    if (sentenceEnd && !continueWord) {
                        endSession()
                        iAsrCallback.onExit(null)
                    }
                }

                override fun onError(message: String) {
                    LogUtils.e("asr error: $message")
                    endSession()
                    iAsrCallback.onExit(message)
                }
            })
        if (!session.start()) {
            return
        }
        transcriber = session
        voiceRecorder = VoiceRecorder(object : VoiceRecorder.AudioCallback {
            override fun onAudio(size: Int, audio: ByteArray) {
                transcriber?.sendAudio(audio, size)
            }
        }).also { it.start(SAMPLE_RATE, FRAME_SIZE) }
    }

    /**
     * The recogniser gives the final result of a sentence still open.
     */
    override suspend fun stopAsr() {
        val session = transcriber
        endSession()
        session?.stop()
    }

    override fun release() {
        endSession()
    }

    private fun endSession() {
        transcriber = null
        voiceRecorder?.stop()
        voiceRecorder = null
    }

    companion object {
        private const val SAMPLE_RATE = 16000

        // 20 ms frames
        private const val FRAME_SIZE = 320
    }
}
