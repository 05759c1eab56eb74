package se.tv4.nordicplayer.analytics.wire

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import se.tv4.nordicplayer.state.PlaybackState

/**
 * Sends one SESSION_PROGRESS event once playback finishes, using the content duration as both
 * values. combine waits until FINISHED has arrived and a duration is known, and take(1) stops
 * after the first pair.
 */
internal suspend fun WireAnalyticsProvider.trackEndWhenPaused() =
    player.playbackState.filter {
        it == PlaybackState.FINISHED
    }.combine(
        player.contentDurationFlow,
    ) { _playbackState, totalWatchedMillis -> totalWatchedMillis }.take(1).collectLatest {
        sendTrackingEvent(WireEventType.SESSION_PROGRESS, it, it)
    }
