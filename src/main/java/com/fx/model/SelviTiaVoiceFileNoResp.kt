/*
 * Wraps an integer code, an optional msg and optional data that carries a file name.
 */
package com.fx.model

data class SelviTiaVoiceFileNoResp(
    var code: Int,
    var msg: String?,
    var data: SelviTiaVoiceFileNoRespData? = null,
)
