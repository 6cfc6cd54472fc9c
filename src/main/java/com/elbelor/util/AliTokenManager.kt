/*
 * Maps a language code to an app key, keeps one stored random device ID, and supplies per-language
 * access tokens. getTokenFromCacheOrServer reads the stored token for a language and reuses it
 * while its expiry is still ahead. Otherwise it calls apply() on a new AccessToken and stores the
 * new token and expiry. Either way the result is also put into accessTokens.
 */
package com.elbelor.util

import com.blankj.utilcode.util.LogUtils
import com.fx.data.AiTtsToken
import com.fx.kv.UserPreferences
import com.elbelor.asr.AliKeyInfo
import com.elbelor.tts.token.AccessToken
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AliTokenManager {

  /**
   * getAliKey matches these on exact language code and falls back to the zh key for any code not
   * listed.
   */
  private val aliKeyInfos = listOf(
    AliKeyInfo("zh", "YOUR_ZH_APP_KEY", "中文"),
    AliKeyInfo("en", "YOUR_EN_APP_KEY", "英语"),
    AliKeyInfo("ja", "YOUR_JA_APP_KEY", "日语"),
    AliKeyInfo("de", "YOUR_DE_APP_KEY", "德语"),
    AliKeyInfo("ko", "YOUR_KO_APP_KEY", "韩语"),
    AliKeyInfo("fr", "YOUR_FR_APP_KEY", "法语"),
    AliKeyInfo("pt", "YOUR_PT_APP_KEY", "葡萄牙语"),
    AliKeyInfo("vi", "YOUR_VI_APP_KEY", "越南语"),
  )

  /**
   * Holds the last token returned for each language; each call overwrites that language's entry.
   */
  var accessTokens: MutableMap<String, AccessToken> = mutableMapOf()

  fun getAliKey(language: String): String {
    return aliKeyInfos.find {
      it.language == language
    }?.let {
      LogUtils.d("$language find ${it.key}")
      it.key
    } ?: let {
      LogUtils.d(" not find $language ,use zh")
      "YOUR_ZH_APP_KEY"
    }
  }

  fun getAliDeviceId(): String {
    // The ID is generated and saved only while the stored value is empty, so later calls return
    // the same ID.
    return UserPreferences.aiDeviceId.ifEmpty {
      UUID.randomUUID().toString().also { UserPreferences.aiDeviceId = it }
    }
  }

  /**
   * 优先从缓存中获取token
   * 如果过期时间小于当前时间，从服务器重新获取token并缓存
   */
  suspend fun getTokenFromCacheOrServer(language: String = "zh"): AccessToken = withContext(
    Dispatchers.IO
  ) {
    val cached = UserPreferences.getAiTokenByLanguage(language)
    val accessToken = AccessToken("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET")
    // Seconds, to compare with expireTime: with expireTime 1000, a time of 999 reuses the cache
    // and 1000 fetches anew.
    val curTime = Calendar.getInstance().timeInMillis / 1000
    LogUtils.d("now:$curTime,expireTime:${cached.expireTime}")
    if (cached.token.isNotEmpty() && cached.expireTime > curTime) {
      accessToken.token = cached.token
      LogUtils.d("未过期，从缓存中获取")
    } else {
      LogUtils.d("已过期，从服务器中获取")
      // apply() must run first, since the token and expireTime read next are the values it sets.
      accessToken.apply()
      cached.token = accessToken.token
      cached.expireTime = accessToken.expireTime
      UserPreferences.putAiTokenByLanguage(
        language, AiTtsToken(
          cached.token, cached.expireTime, language
        )
      )
    }

    accessTokens.put(language, accessToken)
    accessToken
  }
}
