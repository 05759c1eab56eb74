/*
 * Decides how the TV player reacts to a playback error. handle logs any non-null error over
 * several lines, then searches its cause chain for a VideoLoadException and switches on that
 * exception's error type. A missing subscription closes the activity, a geo or portability error
 * shows a dialog, and an expired or missing asset logs one line and closes the activity. Every
 * other case, including an error with no VideoLoadException, goes to the onPlaybackError callback.
 * A null input is neither logged nor forwarded.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlaybackException
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.video.ErrorType
import se.tv4.nordicplayer.video.VideoLoadException
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.util.logPlayerError

import timber.log.Timber

@UnstableApi
internal class PlaybackErrorHandler(
    private val activity: TvPlayerActivity,
    private val onPlaybackError: (PlaybackException) -> Unit
) {
    fun handle(playbackException: PlaybackException?) {
        if (playbackException != null) {
            logPlayerError(playbackException, activity.crashLogger.value, singleLine = false)
        }

        // errorType is null when the input is null or no VideoLoadException is found, so both
        // cases fall to the else branch.
        val errorType = playbackException?.extractVideoLoadException()?.details?.errorType
        when (errorType) {
            ErrorType.MISSING_SUBSCRIPTION -> {
                // The player closes with no dialog and no callback.
                activity.finish()
            }

            ErrorType.INVALID_GEO_LOCATION, ErrorType.PORTABILITY_REQUIRED -> {
                activity.showErrorDialog(
                    R.string.communication_geobox_error_title,
                    R.string.communication_geobox_error_message,
                    R.string.communication_playback_error_close,
                    PlayerActivityAction(activity, 0)
                )
            }

            ErrorType.ASSET_EXPIRED, ErrorType.ASSET_NOT_FOUND -> {
                Timber.n("Not published error for asset " + activity.playerViewModel.assetId)
                activity.finish()
            }

            else -> playbackException?.let(onPlaybackError)
        }
    }
}

// Walks the cause chain; an ExoPlaybackException is followed through the exception matching its type
@UnstableApi
private fun Throwable.extractVideoLoadException(): VideoLoadException? {
    var cause: Throwable? = this
    while (cause != null) {
        if (cause is VideoLoadException) {
            return cause
        }
        // An unlisted ExoPlaybackException type sets cause to null, which ends the loop.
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
    // Reached when the chain runs out, or when an ExoPlaybackException has an unlisted type.
    return null
}
