/*
 * Logs a non-null playback error to the activity's crash logger on a single line, unlike the
 * multi-line logging in PlaybackErrorHandler; null is ignored.
 */
package se.tv4.tv4play.ui.tv.player

import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.tv4play.ui.common.player.util.logPlayerError

internal fun logPlaybackError(activity: TvPlayerActivity, playbackException: PlaybackException?) {
    if (playbackException != null) {
        logPlayerError(playbackException, activity.crashLogger.value, singleLine = true)
    }
}
