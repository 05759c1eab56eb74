/*
 * Forwards the ads provider's is-ad-playing state to the collector. When there is no provider, or
 * getIsAdPlaying returns no flow, a new flow holding null is used, so null rather than false is
 * emitted in those cases.
 */
package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll

import se.tv4.nordicplayer.ads.AdsProvider

internal class LocalPlayerImplSpecialFlatMapLatest8 : suspend (FlowCollector<Boolean?>, AdsProvider?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Boolean?>,
        provider: AdsProvider?
    ) {
        val rawIsAdPlaying: StateFlow<Boolean?> = if (provider != null) {
            provider.getIsAdPlaying() ?: MutableStateFlow(null)
        } else {
            MutableStateFlow(null)
        }

        collector.emitAll(rawIsAdPlaying)
    }
}
