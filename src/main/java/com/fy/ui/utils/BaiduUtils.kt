/*
 * Builds two signatures: a Base64 HmacSHA256 over an app id, timestamp and voice string, and an
 * MD5 hex digest over key=value pairs sorted by key and joined with '&'.
 */
package com.fy.ui.utils

import android.util.Base64
import com.blankj.utilcode.util.EncryptUtils
import java.util.SortedMap
import java.util.TreeMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object BaiduUtils {

    fun getVoicetransSign(appid: String, timestamp: Long, voice: String, secret_key: String): String {
        // Parts are joined with no separator and the timestamp in decimal, so appid "A", timestamp
        // 17 and voice "v" sign the text "A17v".
        val msg = appid + timestamp + voice
        LogUtil.d("msg:$msg")
        return hmacSHA256(secret_key, msg)
    }

    /**
     * 计算HmacSHA256，结果为Base64编码
     */
    private fun hmacSHA256(secret: String, msg: String): String {
        val sha256_HMAC: Mac = Mac.getInstance("HmacSHA256")
        val secret_key = SecretKeySpec(secret.toByteArray(charset("UTF-8")), "HmacSHA256")
        sha256_HMAC.init(secret_key)
        val code: ByteArray = sha256_HMAC.doFinal(msg.toByteArray(charset("UTF-8")))
        // NO_WRAP keeps the Base64 result on one line with no trailing newline.
        return Base64.encodeToString(code, Base64.NO_WRAP)
    }

    //计算签名
    fun authStrGenerate(appId: String, apiKey: String, timestamp: String): String {

        //参数键值对集合
        val map: SortedMap<String, String> = TreeMap<String, String>()

        // TreeMap sorts keys in String order, and "api" sorts before "app". So the hashed text is
        // apikey=K&appId=A&timestamp=T.
        map["appId"] = appId
        map["apikey"] = apiKey
        map["timestamp"] = timestamp

        //字符串生成器，便于连接字符串
        val stringBuilder = StringBuilder("")

        //字典序拼接
        for (key in map.keys) {
            stringBuilder.append("&")
            stringBuilder.append(key)
            stringBuilder.append("=")
            stringBuilder.append(map[key])
        }

        //拼接完成后删除第一位'&'字符

        //MD5加密
        return EncryptUtils.encryptMD5ToString(stringBuilder.toString().replaceFirst("&".toRegex(), ""))
    }

}
