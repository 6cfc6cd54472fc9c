/*
 * Holds one debug flag kept in MMKV, false by default.
 */
package com.elbelor.yunboat.test

import com.fx.kv.MMKVStorage

object DebugData {
    /**
     * 是否跳过权限申请
     */
    var isJumpPermission: Boolean by MMKVStorage.getInstance().boolean(false)
}
