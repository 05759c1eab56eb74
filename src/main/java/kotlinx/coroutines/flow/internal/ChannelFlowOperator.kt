package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.foldCopies
import kotlinx.coroutines.internal.threadContextElements
import lambdas.CaseLambda

abstract class ChannelFlowOperator<S, T>(
    @JvmField val d: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * The channel-free path is taken only when capacity is OPTIONAL_CHANNEL; any other capacity
     * always goes through the channel-based super implementation.
     */
    final override suspend fun c(collector: FlowCollector<T>) {
        // fast-path -- no intermediate channel is created here
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            // compute resulting context
            val newContext = if (!(context.fold(false, CaseLambda(13)) as Boolean)) {
                collectContext + context
            } else {
                foldCopies(collectContext, context, false)
            }
            if (newContext == collectContext) {       // no changes to the context -- just collect here
                return j(collector)
            }
            // same interceptor -- the context can be switched without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // skip intermediate channel and let the upstream get directly into the downstream collect
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        // slow-path -- use intermediate channel
        super.c(collector)
    }

    private suspend fun collectWithContextUndispatched(
        collector: FlowCollector<T>,
        newContext: CoroutineContext
    ) {
        // The caller's context is captured here, before the switch, so wrapped collectors emit
        // back in it; SendingCollector and NopCollector pass through unwrapped.
        val undispatchedCollector = when (collector) {
            // SendingCollector & NopCollector are used as they are
            is SendingCollector, is NopCollector -> collector
            // otherwise wrap the collector so that it emits in the original collect context
            else -> UndispatchedContextCollector(collector, coroutineContext)
        }
        // Thread context elements of the new context are installed while upstream runs
        // undispatched.
        withContextUndispatched(newContext, undispatchedCollector, threadContextElements(newContext)) {
            j(it)
        }
    }

    abstract suspend fun j(collector: FlowCollector<T>)

    /**
     * Channel path: each upstream value is sent into the producer scope.
     */
    final override suspend fun f(scope: ProducerScope<T>) =
        j(SendingCollector(scope))

    final override fun toString(): String = "$d -> ${super.toString()}"
}
