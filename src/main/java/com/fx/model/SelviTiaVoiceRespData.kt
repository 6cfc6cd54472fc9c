/*
 * Carries a nullable fileNo as the data payload of SelviTiaVoiceResp.
 */
package com.fx.model

data class SelviTiaVoiceRespData(
        var fileNo: String?
)
