package se.tv4.tv4play.ui.mobile.player

import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.tv4play.ui.common.player.util.logPlayerError

/**
 * Logs [PlaybackException] errors to the crash logger.
 */
internal class PlaybackErrorLogger(private val fragment: FullScreenPlayerFragment) {

    /**
     * Logs the given [error] if it is not null.
     *
     * @param error The error to log.
     */
    fun log(error: PlaybackException?) {
        // A null error skips logging entirely, so logPlayerError only ever receives a non-null
        // exception.
        error?.let {
            // The crash logger is read from the fragment on every call instead of being held by
            // this class.
            error.logPlayerError(
                fragment.crashLogger,
                true,
            )
        }
    }
}
