package com.fx.common.ext

import com.fx.common.util.EventBusHelper

/**
 * Defined on Any, so any object can be posted to the default EventBus.
 */
fun Any.post() {
    EventBusHelper.post(this)
}
