/*
 * Keeps user flags, an AI token and a device id in one MMKVStorage instance through property
 * delegates. Tokens are stored as JSON and parsed with GsonUtils whenever they are read. An empty
 * stored string yields an AiTtsToken of empty strings and zero rather than a parse attempt.
 */
package com.fx.kv

import com.blankj.utilcode.util.GsonUtils
import com.fx.data.AiTtsToken

object UserPreferences {
    private val storage = MMKVStorage.getInstance()
    var mockBleConnected by storage.boolean(false)
    var mockAuthorized by storage.boolean(false)

    var aiTokenStr by storage.string()

    /**
     * Parsed again on every read, so changes to aiTokenStr show up at once.
     */
    val aiToken: AiTtsToken
        get() = if (aiTokenStr.isNotEmpty()) GsonUtils.fromJson(
            aiTokenStr,
            AiTtsToken::class.java
        ) else AiTtsToken("", 0, "")
    var aiDeviceId by storage.string()

    fun getAiTokenByLanguage(language: String): AiTtsToken {
        // Each language has its own key, for example "aiToken_en" for language "en".
        var token = storage.mmkv.getString("aiToken_$language", "")
        return if (token.isNullOrEmpty()) AiTtsToken("", 0, "") else GsonUtils.fromJson(
            token,
            AiTtsToken::class.java
        )
    }

    fun putAiTokenByLanguage(language: String, aiTtsToken: AiTtsToken) {
        storage.mmkv.putString("aiToken_$language", GsonUtils.toJson(aiTtsToken))
    }

    fun clearUserData() {
        storage.clearAll()
    }

    fun removeUserAvatar() {
        storage.remove("userAvatar")
    }
}
