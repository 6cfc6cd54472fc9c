/*
 * Bundles the keywords with sourceLanguage and targetLanguage strings.
 */
package com.fx.model

data class TranslateReq(
        var keywords: String,
        var sourceLanguage: String,
        var targetLanguage: String
)
