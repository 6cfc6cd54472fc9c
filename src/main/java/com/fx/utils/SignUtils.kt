/*
 * Builds request signatures: two MD5 hex digests, one over plain concatenation and one over sorted
 * key=value pairs, and a Base64 HMAC-SHA256. The methods keep no state and are independent, except
 * that getVoicetransSign is the only caller of hmacSHA256.
 */
package com.fx.utils

import android.util.Base64
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import java.util.TreeMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SignUtils {

    /**
     * Hashes appid, q, a fixed time value and key joined with no separators, in that order.
     */
    fun getSign(appid: String, q: String, key: String): String {
        val sb = StringBuilder()
        LogUtils.d("get sign")
        sb.append(appid)
        sb.append(q)
        val time: Long = 1435660288
        sb.append(time)
        sb.append(key)
        LogUtils.d("md5:${EncryptUtils.encryptMD5ToString(sb.toString())}")
        return EncryptUtils.encryptMD5ToString(sb.toString())
    }

    /**
     * The message is appid, timestamp and voice joined with no separators, and secret_key is the
     * HMAC key.
     */
    fun getVoicetransSign(appid: String, timestamp: Long, voice: String, secret_key: String): String {
        val msg = appid + timestamp + voice
        LogUtils.d("msg:$msg")
        return hmacSHA256(secret_key, msg)
    }

    /**
     * Key and message are UTF-8 encoded, and NO_WRAP keeps the Base64 result on one line with no
     * trailing newline.
     */
    private fun hmacSHA256(secret: String, msg: String): String {
        val sha256 = Mac.getInstance("HmacSHA256")
        val secretKey = SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256")
        sha256.init(secretKey)
        return Base64.encodeToString(sha256.doFinal(msg.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    fun authStrGenerate(appId: String, apiKey: String, timestamp: String): String {
        // TreeMap orders keys by case-sensitive string order, so apikey sorts before appId because
        // 'i' comes before 'p'.
        val signTemp: MutableMap<String, String> = TreeMap()
        signTemp["appId"] = appId
        signTemp["apikey"] = apiKey
        signTemp["timestamp"] = timestamp

        val sb = StringBuilder("")
        for (key in signTemp.keys) {
            sb.append("&").append(key).append("=").append(signTemp[key])
        }

        val signSrc = sb.toString()
        // Drops the leading "&" added by the loop, leaving e.g. apikey=k&appId=a&timestamp=t.
        return EncryptUtils.encryptMD5ToString(signSrc.replaceFirst("&".toRegex(), ""))
    }
}
