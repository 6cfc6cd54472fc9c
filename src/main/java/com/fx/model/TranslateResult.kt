package com.fx.model

/**
 * Only text is required. src and errorMsg default to null.
 */
data class TranslateResult(
    var text: String,
    var src: String? = null,
    var errorMsg: String? = null
)
