package com.elbelor.offline

/**
 * Adding a value breaks compilation until createITtsService's when gets a branch for it.
 */
enum class TtsType {
    ALI,
    SOFTWARE
}
