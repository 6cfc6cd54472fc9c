/*
 * Ten modes: eight kinds of translator, plus AI and ASR.
 */
package com.fx.model

public enum class FunctionType {
    OneKeyTranslator,
    SimultaneousTranslator,
    FaceToFaceTranslator,
    MeetingTranslator,
    TakePhoneTranslator,
    MediaTranslator,
    DocumentTranslator,
    OfflineTranslator,
    AI,
    ASR
}
