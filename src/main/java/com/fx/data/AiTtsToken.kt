package com.fx.data

/**
 * expireTime is in epoch seconds.
 */
data class AiTtsToken(
    var token: String,
    var expireTime: Long,
    var language: String
)
