/*
 * Chooses where upcoming ad breaks come from. It uses the live seek session's ad break flow when a
 * handler is present and not detached; otherwise it uses the player's ads provider flow,
 * transformed for each latest provider.
 */
package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

import se.tv4.nordicplayer.player.live.LiveSeekSessionHandler

internal class LocalPlayerImplSpecialFlatMapLatest7(
    private val player: LocalPlayerImpl
) : suspend (FlowCollector<AdBreaksState?>, LiveSeekSessionHandler?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<AdBreaksState?>,
        handler: LiveSeekSessionHandler?
    ) {
        // isDetached is null when there is no handler. The check against true then treats it as
        // attached, but handler?.adBreakFlow is null in that case, so the fallback still applies.
        val isDetached = handler?.isDetached

        // Without an attached session ad break flow, fall back to the ads provider's breaks
        val flow: Flow<AdBreaksState?> = (if (isDetached != true) handler?.adBreakFlow else null)
            ?: player.adsProviderFlow.transformLatest(
                LocalPlayerImplUpcomingAdBreaks(player)
            )

        collector.emitAll(flow)
    }
}
