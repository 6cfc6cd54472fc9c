/*
 * Lets any object post itself as an event on the default EventBus.
 */
package com.fx.common.ext

import com.fx.common.util.EventBusHelper

fun Any.post() {
    EventBusHelper.post(this)
}
