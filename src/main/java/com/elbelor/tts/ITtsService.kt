package com.elbelor.tts

import android.content.Context
import java.util.Locale

/**
 * One way of speaking text; TtsServiceManager tries its services in order until one reports
 * success from startTts.
 */
abstract class ITtsService {
    abstract suspend fun init(context: Context)

    abstract suspend fun startTts(text: String, local: Locale): Boolean

    abstract fun cancelTts()

    abstract fun release()
}
