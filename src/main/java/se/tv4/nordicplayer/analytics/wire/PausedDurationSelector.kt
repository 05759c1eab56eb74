package se.tv4.nordicplayer.analytics.wire

import se.tv4.nordicplayer.state.PlaybackState

/**
 * Returns the given duration unchanged, null included; state has no effect.
 */
internal suspend fun pausedDurationSelector(state: PlaybackState, duration: Long?) = duration
