/*
 * Translated text returned by both translate endpoints of OpenService.
 */
package com.fx.model

data class TranslateResponse(
    var text: String? = null
)
