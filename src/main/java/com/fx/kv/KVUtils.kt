package com.fx.kv

import com.tencent.mmkv.MMKV

/**
 * [MMKV]工具类，对[String]、[Int]、[Long]、[Float]、[Double]、[Boolean]类型的原始数据进行编码和解码
 */
object KVUtils {

    /**
     * This lazy has no locking, so concurrent first access may call defaultMMKV() more than once.
     * MMKV must be initialized before first use.
     */
    private val mmkv: MMKV by lazy(mode = LazyThreadSafetyMode.NONE) { MMKV.defaultMMKV() }

    /**
     * 对给定的值进行编码并存储到 MMKV 中
     *
     * @param localMMKV 可选的 MMKV 对象，用于存储数据。如果未提供，则使用默认的 MMKV 实例。
     * @param key 存储值的键
     * @param value 需要存储的值，可以是 [String]、[Int]、[Long]、[Float]、[Double]、[Boolean] 类型
     */
    fun <T> encode(localMMKV: MMKV?, key: String, value: T) {
        val kv = localMMKV ?: mmkv
        // A value of any other type, or null, matches no branch and nothing is written.
        when (value) {
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            is Double -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            is String -> kv.encode(key, value)
        }
    }

    /**
     * 从 MMKV 中读取给定的值
     *
     * @param localMMKV 可选的 MMKV 对象，用于读取数据。如果未提供，则使用默认的 MMKV 实例。
     * @param key 读取值的键
     * @param defValue 如果键不存在时返回的默认值，可以是 [String]、[Int]、[Long]、[Float]、[Double]、[Boolean] 类型
     * @return 从 MMKV 中读取的值，类型与默认值相同
     */
    fun <T> decode(localMMKV: MMKV?, key: String, defValue: T): T {
        val kv = localMMKV ?: mmkv
        // The type read is chosen from defValue, so a key written as Long must be read with a Long
        // default. Any other default, including null, is returned without reading.
        return when (defValue) {
            is Int -> kv.decodeInt(key, defValue) as T
            is Long -> kv.decodeLong(key, defValue) as T
            is Float -> kv.decodeFloat(key, defValue) as T
            is Double -> kv.decodeDouble(key, defValue) as T
            is Boolean -> kv.decodeBool(key, defValue) as T
            is String -> kv.decodeString(key, defValue) as T
            else -> defValue
        }
    }

}
