/*
 * Holds a recognized-speech text entry and renders its time count, read as seconds, as mm:ss.
 */
package com.elbelor.yunboat.bean

import java.util.Locale

data class AsrBean(
    var asrText: String,
    var time: Int,
    var timeStamp: Long,
    var isEnd: Boolean
) {
    fun timeStr(): String {
        // Whole hours are discarded, so 3725 gives 02:05.
        val m = ((time % (60 * 60)) / 60)
        val s = time % 60
        return String.format(Locale.getDefault(), "%02d:%02d", m, s)
    }
}
