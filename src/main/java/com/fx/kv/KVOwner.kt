/*
 * Gives KVDelegate the MMKV instance to use for implementing objects.
 */
package com.fx.kv

import com.tencent.mmkv.MMKV

/**
 * [MMKV]的拥有者，目的只是为了配合[KVDelegate]使用
 */
interface KVOwner {
    val mmkv: MMKV
}
