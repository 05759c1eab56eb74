/*
 * Logs uncaught coroutine exceptions from wire tracking through Timber without rethrowing them.
 */
package se.tv4.nordicplayer.analytics.wire

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Coroutines look this up as their handler only if the given key is CoroutineExceptionHandler.Key.
 */
class WireTrackingExceptionHandler(
    coroutineExceptionHandler: CoroutineContext.Key<*>
): AbstractCoroutineContextElement(coroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "Wire tracking error")
    }
}
