package com.fx.model

/**
 * Unlike SelviTiaVoiceResp, this data is non-null, read-only and has no default.
 */
data class TranslateTextResp(
    val code: Int,
    val `data`: TranslateTextRespData,
    val info: String
)
