/*
 * Adds Int.toTranslate, which turns an ordinal into a TranslateMode.
 */
@file:JvmName("TranslateModeKt")

package com.fx.model

fun Int.toTranslate(): TranslateMode {
    // A value with no matching ordinal, such as -1 or 7, falls back to touch, while 2 gives
    // freeSpeak.
    return TranslateMode.values().firstOrNull { v -> v.ordinal == this } ?: TranslateMode.touch
}
