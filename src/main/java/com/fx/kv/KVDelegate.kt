package com.fx.kv

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 通过委托来实现MMKV
 * 内部对[String]、[Int]、[Long]、[Float]、[Double]、[Boolean]类型的原始数据进行编码和解码
 * 如果是没有在范围内的类型可自行扩展
 * 当 thisRef 是 [KVOwner] 时使用其 mmkv，否则使用默认的 MMKV 实例
 */
class KVDelegate<T>(private val key: String? = null, private val defValue: T) : ReadWriteProperty<Any?, T> {

    /**
     * The storage key is [key], or the property name when no key is given; renaming such a
     * property loses access to its stored value.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return if (thisRef is KVOwner) KVUtils.decode(thisRef.mmkv, key ?: property.name, defValue)
        else KVUtils.decode(null, key ?: property.name, defValue)
    }

    /**
     * Unsupported types are not stored.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (thisRef is KVOwner) KVUtils.encode(thisRef.mmkv, key ?: property.name, value)
        else KVUtils.encode(null, key ?: property.name, value)
    }
}
