/*
 * Response wrapper holding an integer code, a nullable msg and optional data, which defaults to
 * null.
 */
package com.fx.model

data class SelviTiaVoiceResp(
        var code: Int,

        var msg: String?,

        var data: SelviTiaVoiceRespData? = null,
)
