/*
 * Reports a playback failure by copying its metadata into crash-log custom keys and logging it
 * through Timber, with a message chosen by recoverable.
 */
package se.tv4.tv4play.ui.common.player.util

import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.tv4play.app.logging.CrashLogger

import timber.log.Timber

fun PlaybackException.logPlayerError(crashLogger: CrashLogger, recoverable: Boolean) {
    // Each metadata value is turned into a string with toString, and all keys are set before the
    // error is logged.
    metadata.forEach { (key, value) -> crashLogger.setCustomKey(key, value.toString()) }
    Timber.e(
        this,
        if (recoverable) "Recoverable player error" else "Player error"
    )
}
