/*
 * Holds a WebRTC voice activity detector and the sample rate and frame size that the recorder
 * reads. init stores both values and builds a new detector, closing any earlier one. isSpeech
 * needs init to have run first.
 */
package com.fy.record

import com.konovalov.vad.webrtc.VadWebRTC
import com.konovalov.vad.webrtc.config.FrameSize
import com.konovalov.vad.webrtc.config.Mode
import com.konovalov.vad.webrtc.config.SampleRate

class VadWebRTCDetector {
    private val DEFAULT_SAMPLE_RATE = SampleRate.SAMPLE_RATE_8K

    private val DEFAULT_FRAME_SIZE = FrameSize.FRAME_SIZE_240

    /**
     * This mode and the two durations in milliseconds are fixed for every detector that init
     * builds.
     */
    private val DEFAULT_MODE = Mode.VERY_AGGRESSIVE
    private val DEFAULT_SILENCE_DURATION_MS = 300
    private val DEFAULT_SPEECH_DURATION_MS = 50

    var sampleRate: SampleRate = DEFAULT_SAMPLE_RATE
    var frameSize: FrameSize = DEFAULT_FRAME_SIZE

    /**
     * Null until init runs.
     */
    private var vad: VadWebRTC? = null

    // 默认初始化
    fun init(
        sampleRate: SampleRate = DEFAULT_SAMPLE_RATE,
        frameSize: FrameSize = DEFAULT_FRAME_SIZE
    ) {
        this.sampleRate = sampleRate
        this.frameSize = frameSize
        // The previous detector is released before it is replaced.
        vad?.close()
        vad = VadWebRTC(sampleRate, frameSize, DEFAULT_MODE, DEFAULT_SPEECH_DURATION_MS, DEFAULT_SILENCE_DURATION_MS)
    }

    // 检测语音：需先 init
    fun isSpeech(audioData: ByteArray): Boolean {
        // Throws NullPointerException if init has not run.
        return vad!!.isSpeech(audioData)
    }
}
