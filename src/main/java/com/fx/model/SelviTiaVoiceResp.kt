package com.fx.model

/**
 * Response wrapper in which data stays null unless it is supplied.
 */
data class SelviTiaVoiceResp(
        var code: Int,

        var msg: String?,

        var data: SelviTiaVoiceRespData? = null,
)
