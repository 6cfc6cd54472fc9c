/*
 * Thin wrapper over the default EventBus where register and unregister check registration first,
 * logging a warning instead of calling EventBus on a duplicate register or an unknown unregister.
 */
package com.fx.common.util

import com.blankj.utilcode.util.LogUtils

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

object EventBusHelper {

    @JvmStatic
    fun post(any: Any) {
        EventBus.getDefault().post(any)
    }

    /**
     * 注册EventBus注册者
     */
    @JvmStatic
    fun register(any: Any) {
        // EventBus rejects registering the same subscriber twice, so this check avoids that
        // failure.
        if (!EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().register(any)
        } else {
            LogUtils.w("$any has registered")
        }
    }

    /**
     * 注销EventBus注册者
     */
    @JvmStatic
    fun unregister(any: Any) {
        if (EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().unregister(any)
        } else {
            LogUtils.w("$any has not registered")
        }
    }
}
