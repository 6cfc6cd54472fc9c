package com.fy.record

/**
 * Detects sound on the microphone for the meeting recorder screen. Nothing starts a detection
 * yet, so stopping has nothing to end.
 */
class AudioDetector {
    fun stopDetecting() {
    }
}
