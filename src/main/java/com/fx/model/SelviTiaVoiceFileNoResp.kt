package com.fx.model

/**
 * data defaults to null; check it before reading fileName.
 */
data class SelviTiaVoiceFileNoResp(
    var code: Int,
    var msg: String?,
    var data: SelviTiaVoiceFileNoRespData? = null,
)
