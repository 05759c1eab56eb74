/*
 * Wraps the Media3 Youbora adapter so that each error the ErrorFiltering rejects is logged and
 * dropped before the base adapter handles it. This applies both to errors fired directly and to
 * errors coming from ExoPlayer listener callbacks. Errors that pass are forwarded, with two
 * changes. Fired errors get their details rewritten to the details followed by the message. The
 * simple onPlayerError reports a rebuilt PlaybackException that wraps the transformed exception.
 */
package se.tv4.nordicplayer.analytics.youbora

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.npaw.media3.exoplayer.Media3ExoPlayerAdapter
import se.tv4.nordicplayer.analytics.ErrorFiltering
import se.tv4.nordicplayer.util.toErrorMessage
import timber.log.Timber

/**
 * Opt-in is needed because the Media3 analytics types used here are marked unstable.
 */
@OptIn(UnstableApi::class)

internal open class FilteringMedia3ExoPlayerAdapter(
    private val errorFiltering: ErrorFiltering,
    context: Context,
    player: ExoPlayer,
    private val transformException: (PlaybackException) -> Exception,
) : Media3ExoPlayerAdapter(context, player) {

override fun fireError(code: String?, message: String?, details: String?, e: Exception?) {
    // A null exception skips the filter and is always forwarded.
    if (e != null && !errorFiltering.shouldReportError(e)) {
        Timber.v(e, "Ignored Youbora fireError")
        return
    }
    // The details sent on are the given details and the message joined by a space.
    super.fireError(code, message, "$details $message", e)
}

override fun fireFatalError(code: String?, message: String?, details: String?, e: Exception?) {
    if (e != null && !errorFiltering.shouldReportError(e)) {
        Timber.v(e, "Ignored Youbora fireFatalError")
        return
    }
    super.fireFatalError(code, message, "$details $message", e)
}

/**
 * This analytics-listener overload forwards the original error unchanged once it passes the
 * filter.
 */
override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
    if (!errorFiltering.shouldReportError(error)) {
        Timber.v(error, "Ignored Youbora adapter onPlayerError")
        return
    }
    super.onPlayerError(eventTime, error)
}

/**
 * A null error bypasses the filter and is forwarded.
 */
override fun onPlayerErrorChanged(eventTime: AnalyticsListener.EventTime, e: PlaybackException?) {
    if (e != null && !errorFiltering.shouldReportError(e)) {
        Timber.v(e, "Ignored Youbora adapter onPlayerErrorChanged")
        return
    }
    super.onPlayerErrorChanged(eventTime, e)
}



    // Reports a copy of the error that wraps the transformed exception
    override fun onPlayerError(error: PlaybackException) {
   if (!errorFiltering.shouldReportError(error)) {
        Timber.v(error, "Ignored Youbora adapter onPlayerError")
        return
    }
        val exception = transformException.invoke(error)

        // only transmit up to first 100 characters of error message
        val errorMessage = "${exception.message} - ${exception.toErrorMessage()?.take(100)}"
        // The original errorCode is kept, so Youbora still sees the player's error classification,
        // with the transformed exception as the cause.
        super.onPlayerError(PlaybackException(
            errorMessage,
            exception,
            error.errorCode,
        ))
    }

    override fun onPlayerErrorChanged(e: PlaybackException?) {
        if (e != null && !errorFiltering.shouldReportError(e)) {
            Timber.v(e, "Ignored Youbora adapter onPlayerErrorChanged")
            return
        }
        super.onPlayerErrorChanged(e)
    }

    companion object

}
