/*
 * Holds the text, with src and errorMsg left null unless they are set.
 */
package com.fx.model

data class TranslateResult(
    var text: String,
    var src: String? = null,
    var errorMsg: String? = null
)
