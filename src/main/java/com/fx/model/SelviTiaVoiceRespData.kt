package com.fx.model

/**
 * fileNo is nullable, so callers must handle a missing value.
 */
data class SelviTiaVoiceRespData(
        var fileNo: String?
)
