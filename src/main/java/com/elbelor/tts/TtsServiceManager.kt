/*
 * Speaks text through an ordered list of engines, trying each in turn until one reports success.
 * The list holds an Ali engine with a byte-array data callback first and a software engine second,
 * both built by a factory. init, cancelTts and release are passed on to every engine in list
 * order.
 */
package com.elbelor.tts

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.elbelor.offline.TtsServiceFactory
import com.elbelor.offline.TtsType
import com.elbelor.tts.callback.ByteArrayTtsDataCallback
import com.elbelor.tts.impl.AliTtsService
import java.util.Locale

object TtsServiceManager {
    // 服务实现列表
    var ttsServices:  List<ITtsService> = listOf(
        (TtsServiceFactory.createITtsService(TtsType.ALI) as AliTtsService).apply { setCallback(ByteArrayTtsDataCallback()) },
        TtsServiceFactory.createITtsService(TtsType.SOFTWARE)
    )


    suspend fun init(context: Context) {
        ttsServices.forEach {
            it.init(context)
        }
    }

    /**
     * Stops at the first engine whose startTts returns true. If every engine returns false,
     * nothing is logged and the call just returns.
     */
    suspend fun startTts(text: String, local: Locale) {
        for (tts in ttsServices) {
            val isSuccess = tts.startTts(text, local)
            if (isSuccess) {
                LogUtils.d("${tts::class.java.simpleName} speak")
                break
            }
        }
    }

    /**
     * Cancels on every engine, because the manager does not record which engine spoke.
     */
    fun cancelTts() {
        ttsServices.forEach {
            it.cancelTts()
        }
    }

    fun release() {
        ttsServices.forEach {
            it.release()
        }
    }
}
