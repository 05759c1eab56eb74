/*
 * Sends one SESSION_START event from the first pair of the zipped flow. Then it sends PROGRESS
 * events from samples of that flow, but only while the end credits have not started.
 */
package se.tv4.nordicplayer.analytics.wire

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.take
import se.tv4.nordicplayer.state.EndCreditsState

internal suspend fun WireAnalyticsProvider.trackStartAndProgressWhenResumed(zipped: Flow<Pair<Long, Long?>>) {
    // take(1) ends this collection after the first pair, so SESSION_START is always sent before
    // any progress collection begins.
    zipped.take(1).collect {
        sendTrackingEvent(WireEventType.SESSION_START, it.first, it.second)
    }

    // Progress is sampled at the configured interval and only sent before the end credits start
    zipped.sample(trackingConfig.trackingIntervalMs)
        .combine(player.endCreditsState, ::Pair)
        .filter { (_, endCreditsState) ->
            endCreditsState == EndCreditsState.END_CREDITS_NOT_STARTED
        }
        .collect { (currentPositions) ->
            sendTrackingEvent(WireEventType.PROGRESS, currentPositions.first, currentPositions.second)
        }
}
