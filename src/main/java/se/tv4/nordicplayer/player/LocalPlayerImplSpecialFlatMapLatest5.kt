/*
 * Forwards the ads provider's ad progress state to the collector. A missing provider, or a
 * provider that returns no flow, is replaced by a new flow holding null.
 */
package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll

import se.tv4.nordicplayer.ads.AdsProvider

internal class LocalPlayerImplSpecialFlatMapLatest5 : suspend (FlowCollector<AdProgress?>, AdsProvider?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<AdProgress?>,
        provider: AdsProvider?
    ) {
        val stateFlow: StateFlow<AdProgress?> = if (provider != null) {
            provider.getAdProgress() ?: MutableStateFlow(null)
        } else {
            MutableStateFlow(null)
        }
        // Collecting a StateFlow never completes, so this runs until it is cancelled.
        collector.emitAll(stateFlow)
    }
}
