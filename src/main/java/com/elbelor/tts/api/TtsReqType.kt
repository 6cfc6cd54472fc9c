/*
 * Request kinds whose ordinal, not name, TtsApi sends as its type field.
 */
package com.elbelor.tts.api

enum class TtsReqType {
    google,
    software
}
