/*
 * Measures the elapsed time between start and end for each tag, logging the cost in milliseconds.
 */
package com.fx.common.util

import com.blankj.utilcode.util.LogUtils

import java.util.concurrent.ConcurrentHashMap

object TimeTracker {
    /**
     * Maps each tag to its start nanoTime; a repeated start overwrites the earlier time.
     */
    private val trackMap = ConcurrentHashMap<String, Long>()

    data class TrackData(val id: String, val costMs: Long)

    fun start(tag: String): String {
        trackMap[tag] = System.nanoTime()
        return tag
    }

    fun end(tag: String) {
        // The entry is removed here, so an end with no start, or a second end, logs nothing.
        val startTime = trackMap.remove(tag) ?: return
        // For example, 2,500,000 ns elapsed gives 2 ms, because the division truncates.
        val costMs = (System.nanoTime() - startTime) / 1_000_000
        LogUtils.d("$tag cost:$costMs ms")
    }


    private fun generateTrackId(tag: String?): String {
        return tag?.let { "{$it}_${System.nanoTime()}" } ?: "Track_${System.nanoTime()}"
    }
}
