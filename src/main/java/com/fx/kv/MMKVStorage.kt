/*
 * Keeps one process-wide MMKVStorage around the default MMKV store and hands out property
 * delegates for strings, numbers, booleans, string sets and byte arrays. Each delegate uses the
 * property name as its key, so same-named properties anywhere share one stored value, and renaming
 * a property stops it seeing its old value. A getter returns the default when the key was never
 * written, without storing it. remove, clearAll and allKeys act on that same store.
 */
package com.fx.kv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MMKVStorage private constructor() {

    // 默认的 MMKV 实例
    val mmkv: MMKV by lazy {
        // Created on first access; MMKV.initialize must already have run, because defaultMMKV
        // requires it.
        MMKV.defaultMMKV()
    }

    // 用于获取 MMKV 存储的方法，可以返回不同类型的属性

    fun string(defaultValue: String = ""): ReadWriteProperty<Any, String> = object : ReadWriteProperty<Any, String> {
        // getString can return null, so the default covers that case too. For example, a
        // never-written property named token with the default empty string reads as empty.
        override fun getValue(thisRef: Any, property: KProperty<*>): String = mmkv.getString(property.name, defaultValue) ?: defaultValue

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            mmkv.putString(property.name, value)
        }
    }

    fun int(defaultValue: Int = 0): ReadWriteProperty<Any, Int> = object : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int = mmkv.getInt(property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            mmkv.putInt(property.name, value)
        }
    }

    fun long(defaultValue: Long = 0L): ReadWriteProperty<Any, Long> = object : ReadWriteProperty<Any, Long> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Long = mmkv.getLong(property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
            mmkv.putLong(property.name, value)
        }
    }

    fun float(defaultValue: Float = 0f): ReadWriteProperty<Any, Float> = object : ReadWriteProperty<Any, Float> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Float = mmkv.getFloat(property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Float) {
            mmkv.putFloat(property.name, value)
        }
    }

    fun boolean(defaultValue: Boolean = false): ReadWriteProperty<Any, Boolean> = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = mmkv.getBoolean(property.name, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            mmkv.putBoolean(property.name, value)
        }
    }

    /**
     * The same null fallback to the default applies here and to byteArray.
     */
    fun stringSet(defaultValue: Set<String> = emptySet()): ReadWriteProperty<Any, Set<String>> = object : ReadWriteProperty<Any, Set<String>> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Set<String> = mmkv.getStringSet(property.name, defaultValue) ?: defaultValue

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<String>) {
            mmkv.putStringSet(property.name, value)
        }
    }

    fun byteArray(defaultValue: ByteArray = ByteArray(0)): ReadWriteProperty<Any, ByteArray> = object : ReadWriteProperty<Any, ByteArray> {
        override fun getValue(thisRef: Any, property: KProperty<*>): ByteArray = mmkv.getBytes(property.name, defaultValue) ?: defaultValue

        override fun setValue(thisRef: Any, property: KProperty<*>, value: ByteArray) {
            mmkv.putBytes(property.name, value)
        }
    }

    // 删除指定的键值对
    fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }

    // 清除所有数据
    fun clearAll() {
        // Removes every key in the default store, including values KVUtils wrote when it fell back
        // to MMKV.defaultMMKV().
        mmkv.clearAll()
    }

    // 获取所有存储的键
    fun allKeys(): Array<String> = mmkv.allKeys() ?: emptyArray()

    companion object {
        @Volatile
        private var instance: MMKVStorage? = null

        fun getInstance(): MMKVStorage {
            // Double-checked locking: the unlocked read skips synchronization once the instance is
            // set, and the second check inside the lock stops two threads from each creating one.
            // @Volatile makes the assigned instance visible to other threads.
            return instance ?: synchronized(this) {
                instance ?: MMKVStorage().also { instance = it }
            }
        }
    }
}
