/*
 * Feeds each value of the player's errorState flow, null included, into one PlaybackErrorHandler
 * built from the activity and the fallback callback; the call suspends for as long as that
 * collection runs.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.media3.common.util.UnstableApi
import kotlinx.coroutines.flow.collectLatest

import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.PlaybackException

@UnstableApi
internal suspend fun handlePlayerEvents(
    player: LocalPlayerImpl,
    activity: TvPlayerActivity,
    onPlaybackError: (PlaybackException) -> Unit
) {
    PlaybackErrorHandler(activity, onPlaybackError).apply {
        player.errorState.collectLatest {
            handle(it)
        }
    }
}
