/*
 * Sends one session end event once the end credits have started, with seconds and position taken
 * from the given flow.
 */
package se.tv4.nordicplayer.analytics.wire

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take

internal suspend fun WireAnalyticsProvider.trackEndWhenEndCreditStartsBlock(combined: Flow<Pair<Long, Long?>>) {
    // combine emits only after both flows have a value, and take(1) stops after that first pair,
    // so at most one event is sent; if credits never start, this suspends until cancelled.
    EndCreditsStartedFilter(player.endCreditsState)
        .combine(combined) { _, (seconds, calculatedPosition) ->
            seconds to calculatedPosition
        }
        .take(1)
        .collectLatest { (seconds, calculatedPosition) ->
            sendTrackingEvent(
                type = WireEventType.SESSION_END,
                seconds = seconds,
                position = calculatedPosition
            )
        }
}
