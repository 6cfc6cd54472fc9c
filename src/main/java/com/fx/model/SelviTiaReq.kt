/*
 * A request with from and to codes, the src_text to translate, and an apiKey.
 */
package com.fx.model

data class SelviTiaReq(
    var from: String,
    var to: String,
    var src_text: String,
    var apiKey: String,
)
