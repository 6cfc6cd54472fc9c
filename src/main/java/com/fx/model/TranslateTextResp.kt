/*
 * Response with an integer code, an info string and a non-null TranslateTextRespData.
 */
package com.fx.model

data class TranslateTextResp(
    val code: Int,
    val `data`: TranslateTextRespData,
    val info: String
)
