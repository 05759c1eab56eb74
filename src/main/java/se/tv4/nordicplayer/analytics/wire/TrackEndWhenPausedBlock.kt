/*
 * Sends one session end event while end credits have not started, with seconds and position taken
 * from the given flow.
 */
package se.tv4.nordicplayer.analytics.wire

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take

internal suspend fun WireAnalyticsProvider.trackEndWhenPausedBlock(combined: Flow<Pair<Long, Long?>>) {
    // combine keeps the last NOT_STARTED value, so a later switch to started doesn't block the
    // first pair; take(1) limits the result to one event.
    EndCreditsNotStartedFilter(player.endCreditsState)
        .combine(combined) { _, (seconds, calculatedPosition) -> seconds to calculatedPosition }
        .take(1)
        .collectLatest { (seconds, calculatedPosition) ->
            sendTrackingEvent(
                type = WireEventType.SESSION_END,
                seconds = seconds,
                position = calculatedPosition
            )
        }
}
