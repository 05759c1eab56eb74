/*
 * Video is treated as rendering during auto-next regardless of state. Otherwise it renders only
 * while playing with an ongoing playback state.
 */
package se.tv4.nordicplayer.player

import se.tv4.nordicplayer.state.PlaybackState

internal fun isRenderingVideo(
    isPlaying: Boolean,
    playbackState: PlaybackState,
    isAutoNext: Boolean,
): Boolean = isAutoNext || (isPlaying && playbackState.isOngoing)
