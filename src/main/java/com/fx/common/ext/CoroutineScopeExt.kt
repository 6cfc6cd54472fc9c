/*
 * Launch wrappers that add an ApiCoroutineExceptionHandler to the given context, routing uncaught
 * failures to its callbacks.
 */
package com.fx.common.ext

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The handler is added last, so it replaces any handler already in context, since the right-hand
 * element wins for the same key.
 */
fun CoroutineScope.launchSafe(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context + ApiCoroutineExceptionHandler(), start, block)

/**
 * Like the overload above, but the handler also calls errorHandler after the global callback.
 */
fun CoroutineScope.launchSafe(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    errorHandler: (Throwable) -> Unit,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context + ApiCoroutineExceptionHandler { error -> errorHandler(error) }, start, block)
