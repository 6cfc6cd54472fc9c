package com.fx.model

/**
 * A newer version and the URL of its APK; the server sends no data when the version asked about is
 * the latest.
 */
data class CheckUpdateResponse(
    var version: String? = null,
    var url: String? = null
)
