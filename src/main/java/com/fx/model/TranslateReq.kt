package com.fx.model

/**
 * All three fields are required non-null strings with no defaults.
 */
data class TranslateReq(
        var keywords: String,
        var sourceLanguage: String,
        var targetLanguage: String
)
