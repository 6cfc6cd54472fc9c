/*
 * Coroutine exception handler that first notifies a process-wide callback, then its own optional
 * callback.
 */
package com.fx.common.ext

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ApiCoroutineExceptionHandler(
    val errorHandler: ((Throwable) -> Unit)? = null
) : CoroutineExceptionHandler {

    override val key: CoroutineExceptionHandler.Key = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        errorCallback?.invoke(exception)
        errorHandler?.invoke(exception)
    }

    companion object {
        /**
         * Shared by every instance, so setting it once observes failures from all handlers.
         */
        var errorCallback: ((Throwable) -> Unit)? = null
    }
}
