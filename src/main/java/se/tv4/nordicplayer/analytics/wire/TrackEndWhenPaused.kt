package se.tv4.nordicplayer.analytics.wire

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import se.tv4.nordicplayer.state.PlaybackState

/**
 * Sends one PROGRESS event once playback finishes, using the content duration as both
 * values. combine waits until FINISHED has arrived and a duration is known, and take(1) stops
 * after the first pair.
 */
internal suspend fun WireAnalyticsProvider.trackEndWhenPaused() =
    player.playbackStateFlow.filter {
        it == PlaybackState.FINISHED
    }.combine(
        player.contentDurationFlow,
    ) { _, contentDurationMs -> contentDurationMs }.take(1).collectLatest {
        sendTrackingEvent(WireEventType.PROGRESS, it ?: 0L, it)
    }
