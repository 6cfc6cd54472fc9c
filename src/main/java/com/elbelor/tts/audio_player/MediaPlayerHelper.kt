/*
 * Wraps one MediaPlayer that streams a URL and reports each state change to an optional callback.
 * initMediaPlayer must run before playAudio, since playAudio does nothing on a null player.
 * Preparation is asynchronous, so playback starts in the prepared listener. isPrepared decides
 * whether resumeAudio may restart the player.
 */
package com.elbelor.tts.audio_player

import android.media.MediaPlayer
import java.io.IOException

class MediaPlayerHelper {
    private var mediaPlayer: MediaPlayer? = null
    private var isPrepared = false

    var callback: PlayerCallback? = null

    interface PlayerCallback {
        fun onPreparing()
        fun onPlaying()
        fun onCompletion()
        fun onStopped()
        fun onPaused()
        fun onError(error: String)
    }

    fun initMediaPlayer() {
        // Releases any earlier player so repeated calls don't keep several alive.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener {
                isPrepared = true
                start()
                callback?.onPlaying()
            }

            setOnCompletionListener {
                callback?.onCompletion()
                resetState()
            }

            // Returning true marks the error as handled, so the completion listener is not called.
            // The player is released, so initMediaPlayer is needed again before the next
            // playAudio.
            setOnErrorListener { _, what, extra ->
                val error = "播放错误: $what/$extra"
                callback?.onError(error)
                releasePlayer()
                true
            }
        }
    }

    fun playAudio(url: String) {
        callback?.onPreparing()
        resetState()

        try {
            mediaPlayer?.apply {
                reset()
                setDataSource(url)
                prepareAsync()
            }
        } catch (e: IOException) {
            callback?.onError("数据源设置失败: ${e.message}")
        } catch (e: IllegalStateException) {
            callback?.onError("播放器状态异常: ${e.message}")
        }
    }

    fun pauseAudio() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            callback?.onPaused()
        }
    }

    fun resumeAudio() {
        // Passes only for a paused player, because stop, completion and a new playAudio all clear
        // isPrepared.
        if (isPrepared && mediaPlayer?.isPlaying == false) {
            mediaPlayer?.start()
            callback?.onPlaying()
        }
    }

    fun stopAudio() {
        mediaPlayer?.stop()
        callback?.onStopped()
        resetState()
    }

    fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
    }

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying ?: false

    private fun resetState() {
        isPrepared = false
    }
}
