package com.fy.record

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.blankj.utilcode.util.LogUtils

/**
 * Records 16-bit mono PCM from the microphone on its own thread and hands over every frame as a
 * new array, so callers may keep it.
 */
class VoiceRecorder(private val callback: AudioCallback) {

    interface AudioCallback {
        fun onAudio(size: Int, audio: ByteArray)
    }

    @Volatile
    private var recordThread: Thread? = null

    /**
     * frameSize is in samples; a running recording is stopped first.
     */
    @SuppressLint("MissingPermission")
    fun start(sampleRate: Int, frameSize: Int) {
        stop()
        val frameBytes = frameSize * 2
        val minBuffer = AudioRecord.getMinBufferSize(
            sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        val audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, maxOf(minBuffer, frameBytes * 4)
        )
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            LogUtils.e("AudioRecord init failed")
            audioRecord.release()
            return
        }
        audioRecord.startRecording()
        val thread = Thread({
            try {
                while (recordThread === Thread.currentThread()) {
                    val audio = ByteArray(frameBytes)
                    val size = audioRecord.read(audio, 0, frameBytes)
                    if (size < 0) {
                        LogUtils.e("AudioRecord read error $size")
                        break
                    }
                    if (size > 0 && recordThread === Thread.currentThread()) {
                        callback.onAudio(size, audio)
                    }
                }
            } finally {
                audioRecord.stop()
                audioRecord.release()
            }
        }, "VoiceRecorder")
        recordThread = thread
        thread.start()
    }

    /**
     * Waits for the current read to end, so no frame arrives after this returns (unless called
     * from the callback itself).
     */
    fun stop() {
        val thread = recordThread
        recordThread = null
        if (thread != null && thread !== Thread.currentThread()) {
            thread.join(1000)
        }
    }
}
