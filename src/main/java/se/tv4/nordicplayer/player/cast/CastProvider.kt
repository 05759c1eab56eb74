package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.StateFlow
import se.tv4.cc3.dto.cc3.PlaybackState

/**
 * Source of the current Cast playback state as a StateFlow, so readers always get a current value.
 */
interface CastProvider {
    fun getPlaybackState(): StateFlow<PlaybackState>
}
