/*
 * A response that echoes from and to, with nullable text and error fields that default to null.
 */
package com.fx.model

data class SelviTiaResp(
    var from: String,
    var to: String,
    var tgt_text: String? = null,
    var scr_text: String? = null,
    var error_code: String? = null,
    var error_msg: String? = null,
)
