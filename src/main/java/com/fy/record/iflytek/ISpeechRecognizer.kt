package com.fy.record.iflytek

/**
 * A recogniser that listens alongside continuous recording; RecordManager stops it with the
 * recording.
 */
interface ISpeechRecognizer {
    fun stopListening()
}
