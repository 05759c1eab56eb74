/*
 * Watches the player's error flow and, for each error, either finishes the activity, sends the
 * user to portability, or hands the error to onError. Each non-null error is logged first. Its
 * cause chain is then searched for a VideoLoadException, whose error type chooses the branch.
 * Because collectLatest is used, a newer error cancels the handling of an older one that is still
 * suspended, for example during the emit call.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.media3.exoplayer.ExoPlaybackException
import kotlinx.coroutines.flow.collectLatest
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.video.ErrorType
import se.tv4.nordicplayer.video.VideoLoadException
import se.tv4.tv4play.ui.common.player.model.PlayerNavigatorEvent
import se.tv4.tv4play.ui.common.player.util.logPlayerError

class PlayerEventsCollector(
    private val player: Player,
    private val fragment: FullScreenPlayerFragment,
    private val onError: (PlaybackException) -> Unit
) {

    suspend fun collect() {
        player.error.collectLatest {
            if (it != null) {
                it.logPlayerError(fragment.crashLogger, false)
            }
            // Walk the cause chain, unwrapping ExoPlayer errors, to find a video load failure
            var cause: Throwable? = it
            // ExoPlaybackException keeps its inner error in a field that depends on its type, so
            // the walk reads the field that matches; any other type ends the walk with null.
            // Example: a TYPE_SOURCE error that wraps a VideoLoadException stops after one step.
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
            val videoLoadError = cause as? VideoLoadException
            // A null error, or a chain with no VideoLoadException, reaches the else branch, where
            // onError runs only for a non-null error.
            when (videoLoadError?.details?.errorType) {
                ErrorType.MISSING_SUBSCRIPTION,
                ErrorType.ASSET_EXPIRED,
                ErrorType.ASSET_NOT_FOUND -> fragment.activity?.finish()
                ErrorType.INVALID_GEO_LOCATION,
                ErrorType.PORTABILITY_REQUIRED -> fragment.navigatorViewModel.events.emit(PlayerNavigatorEvent.NavigateToPortability)
                else -> {
                    it?.let {
                        onError(it)
                    }
                }
            }
        }
    }
}
