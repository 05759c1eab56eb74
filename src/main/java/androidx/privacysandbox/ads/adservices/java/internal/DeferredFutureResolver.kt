/*
 * Adapts a coroutine Deferred to CallbackToFutureAdapter. When the deferred completes, a handler
 * built from the completer and the deferred runs, and value is returned as the future's debug tag.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred

class DeferredFutureResolver(val deferred: Deferred<*>, val value: Any?) :
    CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        this.deferred.invokeOnCompletion(`CoroutineAdapterKt$asListenableFuture$1$1`(completer, this.deferred))
        return this.value
    }
}
