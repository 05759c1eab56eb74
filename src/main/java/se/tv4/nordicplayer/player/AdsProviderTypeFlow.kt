/*
 * Turns a flow of ads providers into a flow of their types, with one emission for each upstream
 * value.
 */
package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import se.tv4.nordicplayer.ads.AdsProvider
import se.tv4.nordicplayer.ads.AdsProviderType

internal class AdsProviderTypeFlow(private val upstream: Flow<AdsProvider?>) : Flow<AdsProviderType?> {

    override suspend fun collect(collector: FlowCollector<AdsProviderType?>) {
        // A null provider emits null rather than being skipped.
        upstream.collect { adsProvider ->
            collector.emit(adsProvider?.type)
        }
    }
}
