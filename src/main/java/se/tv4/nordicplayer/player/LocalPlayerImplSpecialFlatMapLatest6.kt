/*
 * Forwards the ads provider's upcoming ad breaks state to the collector, falling back to a new
 * flow holding null.
 */
package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll

import se.tv4.nordicplayer.ads.AdsProvider

internal class LocalPlayerImplSpecialFlatMapLatest6 : suspend (FlowCollector<AdBreaksState?>, AdsProvider?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<AdBreaksState?>,
        provider: AdsProvider?
    ) {
        val stateFlow: StateFlow<AdBreaksState?> = if (provider != null) {
            // A null result from getUpcomingAdBreaks gets the same null-valued fallback as a
            // missing provider, so collectors see null in both cases.
            provider.getUpcomingAdBreaks() ?: MutableStateFlow(null)
        } else {
            MutableStateFlow(null)
        }
        collector.emitAll(stateFlow)
    }
}
