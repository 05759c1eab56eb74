/*
 * Watches the player's error flow, logs each non-null error and decides how to react from the
 * error type of the first VideoLoadException in its cause chain. Missing subscriptions and expired
 * or missing assets close the hosting activity. Geo-location and portability errors emit a
 * navigation event to the portability screen. Any other error, including one with no
 * VideoLoadException or no details, goes to the callback. collectLatest cancels handling of an
 * older error when a newer one arrives.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import androidx.media3.exoplayer.ExoPlaybackException
import kotlinx.coroutines.flow.collectLatest
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.video.ErrorType
import se.tv4.nordicplayer.video.VideoLoadException
import se.tv4.tv4play.ui.common.player.model.PlayerNavigatorEvent
import se.tv4.tv4play.ui.common.player.util.logPlayerError

class PlayerErrorEventsHandler(
    private val player: Player,
    private val fragment: ClipPlayerFragment,
    private val callback: (PlaybackException) -> Unit,
) {

    suspend fun run() {
        // A null emission logs nothing and yields a null error type, so the else branch runs but
        // calls nothing.
        player.error.collectLatest { error ->
            error?.let { error.logPlayerError(fragment.crashLogger, false) }
            val videoLoadException = findVideoLoadException(error)
            val errorType = videoLoadException?.details?.errorType

            when (errorType) {
                ErrorType.MISSING_SUBSCRIPTION,
                ErrorType.ASSET_EXPIRED,
                ErrorType.ASSET_NOT_FOUND,
                -> fragment.requireActivity().finish()
                ErrorType.INVALID_GEO_LOCATION,
                ErrorType.PORTABILITY_REQUIRED,
                -> fragment.navigatorViewModel.events.emit(PlayerNavigatorEvent.NavigateToPortability)
                else -> error?.let { callback(it) }
            }
        }
    }

    // Walks the cause chain; an ExoPlaybackException is unwrapped by its type, a remote one ends the search.
    private fun findVideoLoadException(error: Throwable?): VideoLoadException? {
        var cause: Throwable? = error
        while (cause != null && cause !is VideoLoadException) {
            cause = if (cause is ExoPlaybackException) {
                when (cause.type) {
                    ExoPlaybackException.TYPE_SOURCE -> cause.sourceException
                    ExoPlaybackException.TYPE_RENDERER -> cause.rendererException
                    ExoPlaybackException.TYPE_UNEXPECTED -> cause.unexpectedException
                    else -> null
                }
            } else {
                cause.cause
            }
        }
        // The loop exits only with null or a VideoLoadException, so this nullable cast cannot
        // fail.
        return cause as VideoLoadException?
    }
}
