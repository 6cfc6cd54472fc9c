/*
 * Pairs a language's female and male voice ids with an optional label.
 */
package com.elbelor.util

data class TtsName(
    var woman: String,
    var man: String,
    var desc: String? = null,
)
