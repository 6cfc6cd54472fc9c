package com.elbelor.tts.token

import com.aliyun.nls.NlsTokenService

/**
 * A token of Alibaba Cloud's speech service, applied for with the account's AccessKey.
 * expireTime is in epoch seconds.
 */
class AccessToken(private val accessKeyId: String, private val accessKeySecret: String) {
    var token: String = ""
    var expireTime: Long = 0

    /**
     * Asks the token service for a new token; blocks, so call it off the main thread.
     */
    fun apply() {
        val created = NlsTokenService.createToken(accessKeyId, accessKeySecret)
        token = created.id
        expireTime = created.expireTime
    }
}
