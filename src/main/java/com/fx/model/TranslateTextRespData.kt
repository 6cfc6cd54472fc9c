/*
 * A single translated text, held in a non-nullable, read-only field.
 */
package com.fx.model

data class TranslateTextRespData(
    val text: String
)
