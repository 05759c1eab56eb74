/*
 * Converts receiver playback states to the player's own states, keeping only PLAYING distinct.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import se.tv4.nordicplayer.state.PlaybackState

fun Flow<se.tv4.cc3.dto.cc3.PlaybackState>.map(): Flow<PlaybackState> = map { playbackState ->
    when (playbackState) {
        // Every other receiver state becomes UNINITIALISED, so later code cannot tell the
        // non-playing states apart.
        se.tv4.cc3.dto.cc3.PlaybackState.PLAYING -> PlaybackState.PLAYING
        else -> PlaybackState.UNINITIALISED
    }
}
