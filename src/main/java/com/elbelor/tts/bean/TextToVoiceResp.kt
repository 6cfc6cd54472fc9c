package com.elbelor.tts.bean

/**
 * Reply of api/voice/textToVoice; data is the audio as a base64 string.
 */
data class TextToVoiceResp(
    var data: String? = null,
)
