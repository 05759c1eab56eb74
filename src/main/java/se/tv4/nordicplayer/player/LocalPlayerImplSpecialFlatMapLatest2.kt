/*
 * Picks the position flow for the given live seek session handler and forwards it to the
 * collector. With a handler, an offset from the window start is computed once and passed, together
 * with the player, to a transform over the handler's live flow.
 */
package se.tv4.nordicplayer.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

import se.tv4.nordicplayer.player.live.LiveSeekSessionHandler
import se.tv4.nordicplayer.util.getWindowStartTimeOrNull

internal class LocalPlayerImplSpecialFlatMapLatest2(
    private val player: LocalPlayerImpl
) : suspend (FlowCollector<Long>, LiveSeekSessionHandler?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Long>,
        handler: LiveSeekSessionHandler?
    ) {
        val flow: Flow<Long>

        if (handler == null) {
            flow = player.playbackPositionWithoutAdsFlow
        } else {
            val seekPos = handler.getSeekPosition()

            val windowStart = player.exoPlayer.getWindowStartTimeOrNull()

            // The offset is window start minus seek position, for example 10000 - 4000 = 6000; if
            // either value is missing, it stays null.
            val offsetMs: Long? = if (seekPos != null && windowStart != null) {
                windowStart.toLong() - seekPos.toLong()
            } else {
                null
            }

            // transformLatest restarts the transform on each new live value and cancels the
            // previous one.
            flow = handler.isLiveFlow.transformLatest(
                LocalPlayerImplPlaybackPositionMs(offsetMs, player)
            )
        }

        collector.emitAll(flow)
    }
}
