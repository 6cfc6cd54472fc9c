package com.elbelor.yunboat.presenter

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.fx.common.ext.launchSafe
import com.fx.model.TranslaBean
import com.fx.model.TranslateResult
import com.elbelor.asr.IAsrCallback

/**
 * 同声传译: AsrPresenter's streaming recognition of the left language, with every result sent for
 * translation into the right one and each final translation spoken. All results of one spoken
 * segment carry the same timestamp, so the screen updates that segment's row instead of adding one.
 */
class SimultaneousTranslatorPresenter : AsrPresenter() {

    // timestamp of the segment being translated, 0 until its first result
    private var segmentTimeStamp = 0L

    override val iAsrCallback = object : IAsrCallback {
        override fun onTextCallback(text: String, isEnd: Boolean) {
            sendContent(text, isEnd, false)
        }

        override fun onExit(error: String?) {
            LogUtils.w("asr exit: $error")
            viewModelScope.launchSafe {
                stopAsr()
            }
        }
    }

    override var isEnableTts: Boolean
        get() = true
        set(value) {

        }

    // partial results come every 200 ms, so only the last of a burst is translated; a segment's
    // final result is translated at once
    override fun debounceTimeoutMillis(): Long = 300

    override fun resultToTranslateBean(
        result: TranslateResult,
        left: Boolean,
        isEnd: Boolean
    ): TranslaBean {
        val bean = super.resultToTranslateBean(result, left, isEnd)
        if (segmentTimeStamp == 0L) {
            segmentTimeStamp = bean.timestamp
        }
        bean.timestamp = segmentTimeStamp
        if (isEnd) {
            segmentTimeStamp = 0L
        }
        return bean
    }

    // each recording's time starts again from 00:00
    override fun startAsr() {
        segmentTimeStamp = 0L
        time = 0
        resetRecordTime()
        viewModelScope.launchSafe {
            // the recogniser listens in the left language, as translate() reads it
            leftLanguage.value?.let { aliAsrService.init(it.code) }
        }
        super.startAsr()
    }
}
